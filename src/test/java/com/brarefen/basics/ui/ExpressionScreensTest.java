/*
 * Robolectric tests of the category grid on the main screen, the picture detail screen, and saving
 * a picture to the album with and without storage permission. The static helpers are shared with
 * the maker screen tests: shownList finds the list actually on screen, lastToast reads the latest
 * toast's text, album lists the MediaStore image files, and head reads a file's first four bytes.
 * Tests reach the detail screen by starting the app through AppLauncher and tapping the second
 * grid picture.
 */
package com.brarefen.basics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.abokyd.ec.R;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.bean.ExpressionBean;
import com.brarefen.basics.ui.expression.ExpressionDetailActivity;
import com.brarefen.basics.databinding.ActivityExpressionDetailBinding;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpressionScreensTest {

    /** The list shown on screen under root. */
    static RecyclerView shownList(View root) {
        // Depth-first search that checks a view before its children and returns the first
        // RecyclerView that AppLauncher.onScreen accepts, so lists that are attached but off
        // screen are skipped.
        if (root instanceof RecyclerView && AppLauncher.onScreen(root)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible list exists under root.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<ExpressionBean> items(RecyclerView list) {
        return ((RecyclerModelAdapter<ExpressionBean>) list.getAdapter()).getAllDatas();
    }

    /** The text of the last toast; utilcodex shows its text in a custom view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; the permission-denied test depends on this.
        return toast == null ? null : ((TextView) ((ViewGroup) toast.getView()).findViewById(android.R.id.message)).getText().toString();
    }

    /** The album's pictures, as files. */
    static List<File> album() {
        List<File> files = new ArrayList<>();
        // A null projection asks for every column; the "_data" column holds each image's file
        // path. The try-with-resources statement closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                files.add(new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))));
            }
        }
        return files;
    }

    static byte[] head(File file) throws Exception {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            // Fails the test if the file yields fewer than four bytes in that read.
            assertEquals(4, in.read(head));
        }
        return head;
    }

    private static Activity openSecondPicture(boolean allowStorage) throws Exception {
        return openSecondPicture(shownList(AppLauncher.start(allowStorage).getWindow().getDecorView()));
    }

    private static Activity openSecondPicture(RecyclerView grid) throws Exception {
        // Position 1 is the second picture. AppLauncher.next then returns the activity that the
        // click started.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        return AppLauncher.next((Activity) grid.getContext());
    }

    @Test
    public void theStartShowsTheCategoryTabsAndAThreeColumnGridOfTheirPictures() throws Exception {
        Activity main = AppLauncher.start(true);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // There are three category pages, and the first page's title is the first category.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("萌宠", pager.getAdapter().getPageTitle(0));
        RecyclerView grid = shownList(main.getWindow().getDecorView());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, items(grid).size());
        for (int i = 0; i < 4; i++) {
            assertEquals("萌宠", items(grid).get(i).getClasses());
            // Child 0 of each cell is its picture. Grid children 0-3 line up with adapter
            // positions because all four cells are laid out.
            ImageView picture = (ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            // Cropped to its cell, which isn't square.
            assertEquals(picture.getWidth() + "x" + picture.getHeight(), picture.getDrawable().getIntrinsicWidth()
                    + "x" + picture.getDrawable().getIntrinsicHeight());
        }
        // Jumps to the third page without animation, then settles so that the page's list is the
        // one found on screen.
        pager.setCurrentItem(2, false);
        AppLauncher.settle();
        grid = shownList(main.getWindow().getDecorView());
        assertEquals("file:///android_asset/biaoqing/bq_09.png", items(grid).get(0).getUrl());
        assertEquals("文字", items(grid).get(3).getClasses());
    }

    @Test
    public void aTappedPictureOpensWithItsTitleAndTheStripThatSwitchesIt() throws Exception {
        RecyclerView grid = shownList(AppLauncher.start(true).getWindow().getDecorView());
        ExpressionDetailActivity detail = (ExpressionDetailActivity) openSecondPicture(grid);
        // The binding is recovered from the first child of the content view; its url is the second
        // picture's.
        ActivityExpressionDetailBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("file:///android_asset/biaoqing/bq_02.png", binding.getUrl());
        // describe renders the view tree as text; the detail screen's title shows the picture's
        // category.
        assertTrue(AppLauncher.describe(detail.getWindow().getDecorView(), "").contains("text: 萌宠"));
        // The square picture shows whole in the tall view.
        ImageView big = (ImageView) ((ViewGroup) binding.getRoot()).getChildAt(1);
        assertTrue(big.getHeight() > big.getWidth());
        // The drawable's intrinsic width and height both equal the view's width, so the square
        // picture is scaled to fit the width.
        assertEquals(big.getWidth(), big.getDrawable().getIntrinsicWidth());
        assertEquals(big.getWidth(), big.getDrawable().getIntrinsicHeight());
        RecyclerView strip = binding.recyclerview;
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        assertEquals(4, strip.getAdapter().getItemCount());
        assertEquals(R.layout.item_expression_recommend, strip.getAdapter().getItemViewType(0));

        // Tapping the strip's fourth item switches the shown url to the fourth picture.
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppLauncher.settle();
        assertEquals("file:///android_asset/biaoqing/bq_04.png", binding.getUrl());

        detail.findViewById(R.id.iv_left_back).performClick();
        assertTrue(detail.isFinishing());
        // The detail screen's strip type went to its own copies of the beans.
        assertEquals(R.layout.item_expression, grid.getAdapter().getItemViewType(1));
    }

    @Test
    public void downloadSavesThePictureToTheAlbumAsPng() throws Exception {
        Activity detail = openSecondPicture(true);
        detail.findViewById(R.id.btn_down).performClick();
        // Saving is asynchronous: up to 100 settles wait for the album entry, and one more lets
        // the toast that follows the save appear.
        for (int i = 0; i < 100 && album().isEmpty(); i++) {
            AppLauncher.settle();
        }
        AppLauncher.settle();
        assertEquals(1, album().size());
        // The first four bytes must form the start of the PNG signature.
        assertEquals(0x89504E47, java.nio.ByteBuffer.wrap(head(album().get(0))).getInt());
        assertEquals("壁纸已保存到相册", lastToast());
    }

    @Test
    public void downloadWithoutThePermissionSavesNothing() throws Exception {
        Activity detail = openSecondPicture(false);
        detail.findViewById(R.id.btn_down).performClick();
        // Without permission, the download first shows a dialog whose message ends with the
        // permission_prompt string.
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        String prompt = RuntimeEnvironment.getApplication().getString(R.string.permission_prompt);
        assertTrue(((TextView) asked.findViewById(android.R.id.message)).getText().toString().endsWith(prompt));
        // The negative button closes the dialog without requesting anything.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppLauncher.settle();

        detail.findViewById(R.id.btn_down).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // Answers the recorded request with two denials.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppLauncher.settle();
        AppLauncher.settle();
        // A denial saves nothing, shows no toast and leaves the first dialog closed.
        assertTrue(album().isEmpty());
        assertEquals(null, lastToast());
        assertFalse(asked.isShowing());
    }
}
