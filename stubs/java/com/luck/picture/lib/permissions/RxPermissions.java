// Stand-in for RxPermissions: asks the platform for runtime permissions and answers through an RxJava Observable.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity act;

    public RxPermissions(FragmentActivity activity) {
        act = activity;
    }

    /** Emits true when all the permissions are granted, asking for them first when some are not. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(e -> {
            boolean all = true;
            for (String p : permissions) all &= act.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            if (all) {
                e.onNext(true);
                e.onComplete();
                return;
            }
            Asker f = new Asker();
            f.permissions = permissions;
            f.emitter = e;
            act.getSupportFragmentManager().beginTransaction().add(f, "RxPermissions").commitAllowingStateLoss();
        });
    }

    /** A headless fragment that makes the request and receives its result. */
    public static class Asker extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Nothing to ask when the system re-creates this fragment.
            if (permissions == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(all);
            emitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
