/*
 * Builds the whole screen in code: a title, a row of equal-width tabs, and a list with an
 * empty-state text laid over it. Every tab change and every return to the screen rebuilds the
 * list's adapter from storage, so saves made elsewhere show up. pendingTarget is read once in
 * onResume and then cleared. A template pick runs openTemplate, then the gallery result in
 * onActivityResult, then openStoryMaker, with pickedTemplateId carrying the chosen template across
 * those calls.
 */
package com.quanerix.BabyPics.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.erikagtierrez.multiple_media_picker.GalleryNew;
import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.ShareActivity;
import com.quanerix.BabyPics.adapter.DesignAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.image.ImageUtils;
import app.image.MenuLabels;
import base.BaseActivity;
import database.TemplateDatabase;
import model.TemplateInfo;

/**
 * "Baby Stories": one tab per title of MenuLabels.getMenuTitles(). "My Picture" lists the pictures
 * saved in DCIM/Baby Pics, newest first; every other tab lists the saved templates of that
 * category. Picking a template asks GalleryNew for one photo per shape of it, then opens the
 * story maker with those photos and the template.
 */
public class StoryCategoryActivity extends BaseActivity {

    /**
     * DESIGN maps to the "My Design" tab and PICTURE to the "My Picture" tab in onResume.
     */
    public enum OpenTarget { DESIGN, PICTURE }

    /** Set by the story maker after a save: the tab to show when this screen comes to the front. */
    public static OpenTarget pendingTarget;

    /**
     * Both tab names are looked up by exact text in titles, so they must match the MenuLabels
     * titles.
     */
    private static final String PICTURE_TAB = "My Picture";
    private static final String DESIGN_TAB = "My Design";
    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private static final int REQUEST_PHOTOS = 1927;

    private final ArrayList titles = MenuLabels.getMenuTitles();
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private int currentTab = MenuLabels.defaultIndex;
    private RecyclerView list;
    private TextView emptyText;
    /**
     * Set in openTemplate and read again after the gallery returns, so it must not change between
     * the two.
     */
    private int pickedTemplateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is 12dp in pixels, rounded: at a density of 2.625 it is 31.5, so 32 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(this);
        title.setText(R.string.baby_stories);
        title.setTextSize(20);
        title.setPadding(padding, padding, padding, padding);

        LinearLayout tabRow = new LinearLayout(this);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText((String) titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            int index = i;
            tab.setOnClickListener(v -> showTab(index));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }

        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        emptyText = new TextView(this);
        emptyText.setText(R.string.nothing_here_yet);
        emptyText.setGravity(Gravity.CENTER);
        // The empty text is stacked over the list, and showTab shows it only when the list has no
        // items.
        FrameLayout content = new FrameLayout(this);
        content.addView(list);
        content.addView(emptyText);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(tabRow);
        // Height 0 with weight 1 lets the content take all the height left under the title and
        // tabs.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Shows the tab pendingTarget asks for, if any, else the current one, with fresh content. */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingTarget != null) {
            // PICTURE picks the My Picture tab and DESIGN the My Design tab; clearing the field
            // makes the jump happen on one resume only.
            currentTab = titles.indexOf(pendingTarget == OpenTarget.PICTURE ? PICTURE_TAB : DESIGN_TAB);
            pendingTarget = null;
        }
        showTab(currentTab);
    }

    private void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            tabs.get(i).setTextColor(i == index ? ContextCompat.getColor(this, R.color.colorAccent) : Color.DKGRAY);
        }
        // Which loader runs, and what a click does, depends only on the tab's title text.
        boolean pictures = PICTURE_TAB.equals(titles.get(index));
        ArrayList items = pictures ? loadPictures() : loadTemplates((String) titles.get(index));
        // A new adapter is made every time, so the list reflects what storage holds now.
        DesignAdapter adapter = new DesignAdapter(this, items);
        adapter.setOnItemClickListener(v -> {
            // The clicked view's tag is read as the item's position in items.
            TemplateInfo item = (TemplateInfo) items.get((Integer) v.getTag());
            if (pictures) {
                openPicture(item.getThumbPath());
            } else {
                openTemplate(item);
            }
        });
        list.setAdapter(adapter);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private ArrayList loadTemplates(String category) {
        TemplateDatabase db = TemplateDatabase.getInstance(this);
        ArrayList templates = db.getTemplates(category);
        // The database is closed right after the query, since the returned list does not need it.
        db.close();
        return templates;
    }

    /** The saved pictures, newest first, each as a TemplateInfo whose thumbnail is the picture itself. */
    private ArrayList<TemplateInfo> loadPictures() {
        ArrayList<TemplateInfo> pictures = new ArrayList<>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics");
        // Names are lowercased before matching, so IMG.JPEG passes, as do photo.jpg, .png and
        // .webp files.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        // listFiles gives null when the folder is missing or cannot be read, and that shows as an
        // empty tab.
        if (files == null) {
            return pictures;
        }
        // The names carry the save time in ms, which orders pictures saved within one clock tick.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        for (File file : files) {
            TemplateInfo picture = new TemplateInfo();
            picture.setThumbPath(file.getAbsolutePath());
            pictures.add(picture);
        }
        return pictures;
    }

    private void openPicture(String path) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("frameLayout", path);
        startActivity(intent);
    }

    /** Asks the gallery for one photo per shape of the template; with no shapes opens the story maker at once. */
    private void openTemplate(TemplateInfo template) {
        pickedTemplateId = template.getId();
        // The shape count sets the most photos the gallery may return.
        int max = ImageUtils.countShapes(this, pickedTemplateId);
        if (max > 0) {
            Intent intent = new Intent(this, GalleryNew.class);
            intent.putExtra("mode", 2);
            intent.putExtra("max", max);
            intent.putExtra("templateId", pickedTemplateId);
            startActivityForResult(intent, REQUEST_PHOTOS);
        } else {
            // A template with no shapes needs no photos, so the story maker gets an empty list.
            openStoryMaker(new ArrayList<>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a missing intent does nothing.
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            // The story maker puts one photo in each shape, so it opens only with enough of them.
            if (paths != null && paths.size() >= ImageUtils.countShapes(this, pickedTemplateId)) {
                openStoryMaker(paths);
            } else {
                // Too few photos, for example 2 for a template with 3 shapes, or no list at all,
                // shows this message and stays on this screen.
                Toast.makeText(this, R.string.error_des, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openStoryMaker(ArrayList<String> paths) {
        Intent intent = new Intent(this, BabyStoryMakerActivity.class);
        intent.putStringArrayListExtra("mSelected", paths);
        intent.putExtra("templateId", pickedTemplateId);
        startActivity(intent);
    }
}
