/*
 * Checks that a BaseFragment's subscriptions follow its view rather than the fragment itself.
 * Replacing it onto the back stack disposes them, and popping back creates a fresh one that stays
 * live.
 */
package app.ui.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fragments' subscriptions: added with each view, disposed with it. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** Adds a subscription to both holders each time its view is made. */
    public static class Subscriber extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A new Disposable for each view, so the map entry read after popping the back stack
            // is a different object from tick.
            Disposable tick = Disposables.empty();
            disposables.add(tick);
            disposableMap.put("tick", tick);
            return new View(getContext());
        }
    }

    @Test
    public void aViewBackFromTheBackStackSubscribesAgain() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        Subscriber first = new Subscriber();
        fm.beginTransaction().add(android.R.id.content, first).commitNow();
        Disposable tick = first.disposableMap.get("tick");

        // commitNow refuses transactions added to the back stack, so this commits and then runs
        // the pending work at once.
        fm.beginTransaction().replace(android.R.id.content, new Subscriber()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        assertTrue(tick.isDisposed());

        fm.popBackStackImmediate();
        // Reads the map again instead of reusing tick, because popping recreated first's view and
        // onCreateView stored a new entry.
        assertFalse(first.disposableMap.get("tick").isDisposed());
    }
}
