/*
 * Shows one article. launch passes a title and an asset path as extras, and initView puts the
 * title in the top bar and reads the whole asset as UTF-8 text into the content view.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import tai.mengzhu.circle.ad.AdActivity;

/**
 * One article: its title in the top bar, the text of its asset below.
 */
public class ArticleDetailActivity extends AdActivity {

    public static void launch(Context context, String title, String path) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("title"));
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The \A delimiter makes the scanner's single token the whole stream, so an empty asset
        // has no token and shows empty text. A missing asset throws IOException and only the error
        // tip shows, with the title already set.
        try (InputStream in = getAssets().open(getIntent().getStringExtra("path"));
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            ((TextView) findViewById(R.id.content)).setText(scanner.hasNext() ? scanner.next() : "");
        } catch (IOException e) {
            showErrorTip("文章加载失败");
        }
    }
}
