package app.ui.base;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BaseFragment extends Fragment {
  protected CompositeDisposable disposables = new CompositeDisposable();
  protected HashMap<String, Disposable> disposableMap = new HashMap<>();

  /**
   * Called from both onDestroyView and onDetach. It disposes what was added and leaves an empty
   * map and a fresh CompositeDisposable, so a view recreated from the back stack can add again.
   */
  private void releaseResources() {
    if (disposableMap != null) {
      disposableMap.clear();
      disposableMap = new HashMap<>();
    }

    if (disposables != null) {
      disposables.dispose();
      disposables.clear();
      disposables = new CompositeDisposable();
    }

    EventBus.getDefault().removeAllStickyEvents();
    System.gc();
  }

  public BaseActivity getBaseActivity() {
    if (getActivity() instanceof BaseActivity) {
      return ((BaseActivity) getActivity());
    }
    return null;
  }

  @Override
  public void onDestroyView() {
    releaseResources();
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    releaseResources();
    super.onDetach();
  }

  public void loadData() {
  }

  public void initView2() {

  }
}
