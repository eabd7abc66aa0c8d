package com.xy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class PermissionPresenter {

	private static final int REQUEST_CODE = 1001;
	private static PermissionPresenter instance;
	private PermissionView view;
	private final List<String> permissions = new ArrayList<>();

	public interface PermissionView {
		void onAuthSuccess();

		void onAuthFailure(String[] permissionsToRequest);
	}

	public static PermissionPresenter getInstance() {
		if (instance == null) {
			instance = new PermissionPresenter();
		}
		return instance;
	}

	public PermissionPresenter init(PermissionView view) {
		this.view = view;
		permissions.clear();
		return this;
	}

	public PermissionPresenter addPermission(String permission) {
		permissions.add(permission);
		return this;
	}

	public void requestPermissions(Activity activity) {
		List<String> lacked = new ArrayList<>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				lacked.add(permission);
			}
		}
		if (lacked.isEmpty()) {
			view.onAuthSuccess();
		} else {
			activity.requestPermissions(lacked.toArray(new String[0]), REQUEST_CODE);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE || view == null) {
			return;
		}
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		if (denied.isEmpty()) {
			view.onAuthSuccess();
		} else {
			view.onAuthFailure(denied.toArray(new String[0]));
		}
	}
}
