/*
 * Lists every PassWord row from the LitePal database in a RecyclerView. The list is queried again
 * in onResume, so it matches the database each time the screen comes back to the front, for
 * example after CreatePasswordActivity. A row click opens that activity with the row as the "item"
 * extra.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MyPassWordAdapter;
import tai.mengzhu.circle.entity.PassWord;

/**
 * The saved accounts, loaded again each time the screen shows; a row opens it for editing.
 */
public class MyPassWordActivity extends AdActivity {
    private MyPassWordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypassword;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("我的密码");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyPassWordAdapter();
        // The item is looked up by position at click time, so it is the row shown there now.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(
                new Intent(this, CreatePasswordActivity.class).putExtra("item", adapter.getItem(position))));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the adapter built in initView already exists here.
        adapter.setList(LitePal.findAll(PassWord.class));
    }
}
