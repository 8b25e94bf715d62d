package app.ui.base;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BaseFragment extends Fragment {
  protected CompositeDisposable disposables;
  protected HashMap<String, Disposable> disposableMap = new HashMap<>();

  /**
   * Called from both onDestroyView and onDetach, so the null checks let the second call pass.
   * Afterwards both fields stay null, and nothing here recreates them.
   */
  private void releaseResources() {
    if (disposableMap != null) {
      disposableMap.clear();
      disposableMap = null;
    }

    if (disposables != null) {
      disposables.dispose();
      disposables.clear();
      disposables = null;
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
