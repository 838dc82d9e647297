package tai.mengzhu.circle.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets the content view from getLayoutId(), binds its views, registers a subscriber with EventBus,
 * then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets lambdas and subclasses refer to the activity without a qualified this.
        activity = this;
        setContentView(getLayoutId());
        // After setContentView, which creates the views ButterKnife looks up.
        ButterKnife.bind(this);
        if (subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        // Last, so bound views and the subscription are ready in initView.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * May be called from any thread; the tip shows on the main thread.
     */
    public void showErrorTip(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus refuses to register an object without a @Subscribe method.
     */
    public static boolean subscribes(Object subscriber) {
        // getMethods lists public methods, inherited ones included, so a public @Subscribe in a
        // superclass counts and a non-public one does not.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
