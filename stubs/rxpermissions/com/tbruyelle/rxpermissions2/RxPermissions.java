// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks the activity for runtime permissions and emits each answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsRequests";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in order; names not yet granted are asked for first. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            RequestFragment fragment = null;
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                } else if (Build.VERSION.SDK_INT < 23) {
                    // Below API 23 this stub reports a permission that checks as not granted as
                    // denied, while RxPermissions reports every permission as granted on those
                    // versions.
                    answers.add(Observable.just(new Permission(name, false, false)));
                } else {
                    if (fragment == null) fragment = fragment();
                    AsyncSubject<Permission> answer = fragment.pending.get(name);
                    if (answer == null) {
                        answer = AsyncSubject.create();
                        fragment.pending.put(name, answer);
                        missing.add(name);
                    }
                    answers.add(answer);
                }
            }
            if (!missing.isEmpty()) fragment.requestPermissions(missing.toArray(new String[0]), 42);
            return Observable.concat(answers);
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /** Headless fragment that receives the answers of the system permission dialog. */
    public static class RequestFragment extends Fragment {
        final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (names.length == 0) { // the request was interrupted: every pending one counts as denied
                names = pending.keySet().toArray(new String[0]);
                results = new int[0];
            }
            for (int i = 0; i < names.length; i++) {
                AsyncSubject<Permission> answer = pending.remove(names[i]);
                if (answer == null) continue;
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                answer.onNext(new Permission(names[i], granted, !granted && shouldShowRequestPermissionRationale(names[i])));
                answer.onComplete();
            }
        }
    }
}
