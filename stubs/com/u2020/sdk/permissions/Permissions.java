/* Small working replacement for the permission helper (not served by any registry). */
package com.u2020.sdk.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the missing permissions through a headless fragment, so the activity need not forward
 * the answer.
 */
public class Permissions {
    private final Activity activity;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public void ensureEach(PermissionsObserver observer, String... names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) missing.add(name);
        }
        if (missing.isEmpty()) {
            report(observer, names, new ArrayList<String>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.observer = observer;
        fragment.names = names;
        fragment.missing = missing.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    void report(PermissionsObserver observer, String[] names, List<String> grantedNow) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            boolean granted = grantedNow.contains(name)
                    || activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) denied.add(name);
            observer.onNext(new Permission(name, granted, activity.shouldShowRequestPermissionRationale(name)));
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
        String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing != null) requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> grantedNow = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) grantedNow.add(permissions[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            new Permissions(getActivity()).report(observer, names, grantedNow);
        }
    }
}
