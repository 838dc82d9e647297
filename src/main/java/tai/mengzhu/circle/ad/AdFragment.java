package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Inflates getLayoutId(), binds its views and calls initView(); a subscriber stays registered with
 * EventBus until the fragment is destroyed. The ad layer is a stand-in (no ad SDK is part of the
 * app): the feed container stays empty and a click goes on as after an ad that closed.
 */
public abstract class AdFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Set in onAttach, so both fields are ready before onCreateView calls initView.
        activity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only with a @Subscribe method, since EventBus refuses any other object.
        if (BaseActivity.subscribes(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void loadAd(ViewGroup container) {
    }

    protected void requestPending() {
        // Subclasses put a click's work in handlePending and call this instead of running it
        // directly.
        handlePending();
    }

    protected abstract void handlePending();
}
