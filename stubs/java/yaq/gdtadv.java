package yaq;

/**
 * Stand-in for the GDT ad SDK's native dispatcher. The real SDK routes these calls into its
 * protected native code; here getters give null/0/false and void calls do nothing.
 */
public final class gdtadv {

    private gdtadv() {
    }

    public static Object getobjresult(int id, int type, Object... args) {
        return null;
    }

    public static void getVresult(int id, int type, Object... args) {
    }

    public static int getIresult(int id, int type, Object... args) {
        return 0;
    }

    public static boolean getZresult(int id, int type, Object... args) {
        return false;
    }
}
