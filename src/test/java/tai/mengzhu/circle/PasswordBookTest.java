/*
 * Robolectric tests of the password book. Tab 3 opens the create screen, where the top bar's right
 * button saves an account and password with LitePal. Tab 3's list screen shows the saved rows, and
 * tapping a row reopens the create screen to edit that entry. The create helper follows the
 * started intent into the new activity, and row reads one text field of a laid-out list row.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dgrtyj.ndfet.msdwrt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.CreatePasswordActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MyPassWordActivity;
import tai.mengzhu.circle.entity.PassWord;

@RunWith(RobolectricTestRunner.class)
public class PasswordBookTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts from a freshly set-up
     * main activity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    private static void save(CreatePasswordActivity create, String account, String password) {
        ((EditText) create.findViewById(R.id.et_zhanghao)).setText(account);
        ((EditText) create.findViewById(R.id.et_password)).setText(password);
        // The click runs the save synchronously, so its toast or stored row can be checked right
        // away.
        create.findViewById(R.id.topbar_right_btn).performClick();
    }

    private CreatePasswordActivity create() {
        MainActivityTest.inTab(main, 3, R.id.img2).performClick();
        return MainActivityTest.next(main, CreatePasswordActivity.class);
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which fails
        // here with a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFieldsAreRefused() {
        CreatePasswordActivity create = create();
        save(create, "", "secret");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        save(create, "me@example.com", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused save may leave a row behind.
        assertTrue(LitePal.findAll(PassWord.class).isEmpty());
    }

    @Test
    public void savedAccountsAreListedAndEditedInPlace() {
        save(create(), "mail", "one");
        save(create(), "bank", "two");
        MainActivityTest.inTab(main, 3, R.id.img1).performClick();
        // Lets the click's work run before the started intent is read.
        MainActivityTest.waitAndIdle();
        ActivityController<MyPassWordActivity> controller = Robolectric.buildActivity(MyPassWordActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        // The list fills only after posted work runs, so the count is read after this wait.
        MainActivityTest.waitAndIdle();
        // This count relies on the store holding only the two rows that this test saved.
        assertEquals(2, list.getAdapter().getItemCount());
        // "bank" was saved second and sits at position 1, so rows appear in save order.
        assertEquals("bank", row(list, 1, R.id.tv_zh));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a row opens the create screen with that entry's fields filled in.
        CreatePasswordActivity edit = MainActivityTest.next(controller.get(), CreatePasswordActivity.class);
        assertEquals("two", ((EditText) edit.findViewById(R.id.et_password)).getText().toString());
        save(edit, "bank", "three");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the list load again; two rows afterwards show that the edit
        // replaced the entry instead of adding a third.
        controller.pause().resume();
        MainActivityTest.waitAndIdle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("three", row(list, 1, R.id.tv_mm));
        assertEquals("one", row(list, 0, R.id.tv_mm));
    }
}
