/*
 * On run, checks whether each class name in two lists supplied by P can be loaded, and logs every
 * outcome through Z.a after P's prefix string. Names from the first list that load go to
 * P.access$4700, and names from the second list go to P.access$5000. Names that fail to load are
 * only logged.
 */
package com.qq.e.comm.plugin.util;

class ClassProbeTask implements Runnable {

    final P probe;

    ClassProbeTask(P probe) {
        this.probe = probe;
    }

    @Override
    public void run() {
        if (null != P.access$4900(this.probe) && P.access$4900(this.probe).length > 0) {
            for (String className :
                    P.access$4900(this.probe)) {
                try {
                    Class.forName(className);
                    Z.a(P.access$4600() + "there is a important class：" + className, new Object[0]);
                    P.access$4700(this.probe, className);
                } catch (ClassNotFoundException ex) {
                    Z.a(P.access$4600() + "there is not important class：" + className, new Object[0]);
                }
            }
        }

        // An absent or empty second list ends the run here, whereas an absent or empty first list
        // only skips its own loop.
        if ((null == P.access$5100(this.probe) || P.access$5100(this.probe).length <= 0)) return;
        for (String className :
                P.access$5100(this.probe)) {
            try {
                Class.forName(className);
                Z.a(P.access$4600() + "there is a class：" + className, new Object[0]);
                P.access$5000(this.probe, className);
            } catch (ClassNotFoundException ex) {
                Z.a(P.access$4600() + "there is not：" + className, new Object[0]);
            }
        }
    }
}
