/*
 * Creates or edits one account and password record stored through LitePal. If the launch intent
 * carries a serialized PassWord under "item", the fields are prefilled and saving updates that row
 * by its id; otherwise saving inserts a new PassWord. The top bar save button checks that both
 * fields are non-empty, writes, shows a toast and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.PassWord;

/**
 * @Detail 密码本
 */
public class CreatePasswordActivity extends AdActivity {

    @BindView(R.id.et_zhanghao)
    EditText et_zhanghao;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creatpassword;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private PassWord editingItem; // 缓存当前编辑的数据项

    @Override
    protected void initView() {
        // 设置标题
        topbar.setTitle("创建密码");

        // 设置返回按钮
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // 设置保存按钮
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);

        // 检查是否是编辑模式
        editingItem = (PassWord) getIntent().getSerializableExtra("item");
        // A null item means new-record mode, and the same field later decides between update and
        // insert in savePassword.
        if (editingItem != null) {
            // 如果是编辑模式，加载现有的数据
            topbar.setTitle("修改秘密");
            et_zhanghao.setText(editingItem.getZhanghao());
            et_password.setText(editingItem.getPassword());
        } else {
            topbar.setTitle("保存密码");
        }
    }

    private void onBackClick(View view) {
        finish(); // 返回上一个界面
    }

    private void onSaveClick(View view) {
        savePassword();
    }

    private void savePassword() {
        String zhanghao = et_zhanghao.getText().toString();
        String password = et_password.getText().toString();

        // 校验是否为空
        if (TextUtils.isEmpty(zhanghao)) {
            Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (editingItem != null) {
            // 如果是编辑模式，更新现有的记录
            ContentValues values = new ContentValues();
            values.put("zhanghao", zhanghao);
            values.put("password", password);
            // Only the two columns in values change, on the row whose id came with the passed-in
            // item.
            LitePal.update(PassWord.class, values, editingItem.getId());
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            // 如果是新建模式，保存新记录
            PassWord passWord = new PassWord();
            passWord.setZhanghao(zhanghao);
            passWord.setPassword(password);
            // save inserts a new row, so each save in this mode adds a record even if the same
            // account already exists.
            passWord.save(); // 保存到数据库
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
        // Reached only after both checks pass, so empty input keeps the screen open with a toast.
        finish(); // 关闭当前界面
    }
}
