/* Small working replacement for the permission helper (not served by any registry). */
package com.u2020.sdk.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks through a headless fragment, so the activity need not forward the answer.
 */
public class Permissions {
    private final Activity activity;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public void ensureEach(PermissionsObserver observer, String... names) {
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if ((results[i] = activity.checkSelfPermission(names[i])) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.observer = observer;
                fragment.names = names;
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                return;
            }
        }
        report(observer, names, results);
    }

    void report(PermissionsObserver observer, String[] names, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) denied.add(names[i]);
            observer.onNext(new Permission(names[i], granted, activity.shouldShowRequestPermissionRationale(names[i])));
        }
        if (denied.isEmpty()) {
            observer.onGranted();
        } else {
            observer.onDenied();
        }
        observer.onComplete(TextUtils.join(",", denied));
    }

    public static class RequestFragment extends Fragment {
        PermissionsObserver observer;
        String[] names;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names != null) requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            new Permissions(getActivity()).report(observer, names, grantResults);
        }
    }
}
