/*
 * Shows an about dialog whose style, layout and view IDs are looked up by name at run time through
 * Utils, so those named resources must exist. onCreate binds five text views, shows the version
 * name and wires the taps: close dismisses, feedback opens FeedBackActivity, and the two agreement
 * links open Agreement with an int extra "type". Every activity is started from the context passed
 * to the constructor.
 */
package com.xy.floatview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callevex.protocol.Agreement;
import com.callevex.util.Utils;
import com.xy.act.FeedBackActivity;

public class AboutDialog extends Dialog{

    private Context mContext;
    private TextView cancle;
    private TextView version;
    private TextView party;
    private TextView privacy;
    private TextView feekbace;


    public AboutDialog(Context context) {
        super(context, Utils.getId(context,"style","dialog"));
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutId(mContext,"dialog_about"));
        cancle = findViewById(Utils.getfindId(mContext,"dialog_about_cancle"));
        version = findViewById(Utils.getfindId(mContext,"dialog_about_version"));
        feekbace = findViewById(Utils.getfindId(mContext,"dialog_about_feekbace"));
        party = findViewById(Utils.getfindId(mContext,"dialog_about_party"));
        privacy= findViewById(Utils.getfindId(mContext,"dialog_about_privacy"));
        // A null name from a failed lookup shows as "Versions null".
        version.setText("Versions " +getAppVersionName(mContext));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        feekbace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
            }
        });

        party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Agreement.class);
                // The two agreement links differ only in this extra, 0 here and 1 below.
                intent.putExtra("type",0);
                mContext.startActivity(intent);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Agreement.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Reads this package's own entry from the package manager: returns "" when no info comes back,
     * null when the package is not found, and otherwise versionName, which may itself be null.
     */
    public String getAppVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0);
            if (pi == null) {
                return "";
            }
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
