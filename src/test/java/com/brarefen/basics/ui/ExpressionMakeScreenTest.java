/*
 * Robolectric UI tests of the expression maker screen, which is opened from the main screen's make
 * button. Its tabs swap the list contents, tapping list items changes the editor view, text can be
 * added to the editor, and the title's right button saves a picture. Every test starts with
 * openMaker, which sets the maker field that all other helpers read, so no helper may run before
 * it. Rendering checks go through editor(), which draws the editor view into a bitmap, and
 * count(), which samples that bitmap for one exact colour.
 */
package com.brarefen.basics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.R;
import com.brarefen.basics.adapter.MakeItem;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.utils.BitmapUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpressionMakeScreenTest {

    /**
     * Colour that adding text leaves in the editor besides the text colour itself; switching to
     * the first tab clears it, and the saving test expects none. Tests count its pixels rather
     * than reading one fixed pixel.
     */
    private static final int MARK = 0xFF00BCD4;

    private Activity maker;

    /**
     * Starts the app with storage allowed, taps the make button and keeps the activity that opens
     * in maker for every later helper call.
     */
    private Activity openMaker() throws Exception {
        Activity main = AppLauncher.start(true);
        main.findViewById(R.id.tv_make).performClick();
        maker = AppLauncher.next(main);
        return maker;
    }

    private void tap(int id) throws Exception {
        maker.findViewById(id).performClick();
        // Settling after each click lets work posted by the click finish before the test asserts.
        AppLauncher.settle();
    }

    private RecyclerView list() {
        return maker.findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    private MakeItem item(int position) {
        return ((RecyclerModelAdapter<MakeItem>) list().getAdapter()).getItem(position);
    }

    private void tapItem(int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only items on screen can be tapped.
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        AppLauncher.settle();
    }

    /**
     * Each call draws a fresh bitmap, so a snapshot taken earlier keeps the old state and can be
     * compared with a later one.
     */
    private Bitmap editor() {
        return BitmapUtil.loadBitmapFromView(maker.findViewById(R.id.image_editor));
    }

    /**
     * Samples every second pixel in each direction, so the result is roughly a quarter of the
     * matching pixels; a 100x100 bitmap checks 50x50 = 2500 pixels. Thresholds such as "> 20"
     * apply to this sampled count.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void theTabsSwitchBetweenFramesPicturesAndTextColours() throws Exception {
        openMaker();
        assertTrue(maker.findViewById(R.id.tv_one).isSelected());
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals(2222, item(0).getItemType());
        // INVISIBLE rather than GONE: the text input area keeps its place in the layout until the
        // third tab shows it.
        assertEquals(View.INVISIBLE, maker.findViewById(R.id.layout_text_import).getVisibility());

        tap(R.id.tv_two);
        assertTrue(maker.findViewById(R.id.tv_two).isSelected());
        assertFalse(maker.findViewById(R.id.tv_one).isSelected());
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(3333, item(3).getSubType());

        tap(R.id.tv_three);
        assertTrue(maker.findViewById(R.id.tv_three).isSelected());
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals(R.layout.item_text_color, list().getAdapter().getItemViewType(0));
        assertEquals(View.VISIBLE, maker.findViewById(R.id.layout_text_import).getVisibility());
    }

    @Test
    public void aFrameSetsTheBackgroundAndAPictureReplacesThePicture() throws Exception {
        openMaker();
        tapItem(1);
        Bitmap shown = editor();
        // Frame item 1 paints the editor background, which is checked at the corner pixel (2, 2).
        assertEquals(0xFFC8E6C9, shown.getPixel(2, 2));
        tap(R.id.tv_two);
        tapItem(0);
        // The centre is taken from the earlier snapshot's size, which holds because the editor's
        // size does not change.
        assertEquals(0xFFE53935, editor().getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        tapItem(2);
        shown = editor();
        assertEquals(0xFF43A047, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // No pixel of the first picture's colour is left, so the second picture replaces the first
        // instead of being drawn over it.
        assertEquals(0, count(shown, 0xFFE53935));
        // The frame background stays when the picture changes.
        assertEquals(0xFFC8E6C9, shown.getPixel(2, 2));
    }

    @Test
    public void onlyOneColourStaysSelectedAndShowsItsTick() throws Exception {
        openMaker();
        tap(R.id.tv_three);
        // The first colour is selected as soon as the colour tab opens.
        assertTrue(item(0).selected.get());
        tapItem(3);
        tapItem(4);
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 4, item(i).selected.get());
            // Child 1 of each item view is the tick. Only the selected item shows it, and the
            // others are GONE rather than INVISIBLE.
            assertEquals(i == 4 ? View.VISIBLE : View.GONE,
                    ((android.view.ViewGroup) list().findViewHolderForAdapterPosition(i).itemView).getChildAt(1).getVisibility());
        }
    }

    @Test
    public void addTextRefusesAnEmptyTextAndDrawsTextInTheSelectedColour() throws Exception {
        openMaker();
        tap(R.id.tv_three);
        Bitmap before = editor();
        tap(R.id.btn_add_text);
        assertEquals("添加文字不能为空", ExpressionScreensTest.lastToast());
        // sameAs compares pixels, so an empty text leaves the editor exactly as it was.
        assertTrue(before.sameAs(editor()));

        // Picking colour 3 first decides the colour the added text is drawn in, and the next count
        // checks for that colour.
        tapItem(3);
        ((EditText) maker.findViewById(R.id.edit_text)).setText("哈哈");
        tap(R.id.btn_add_text);
        Bitmap added = editor();
        assertTrue(count(added, 0xFFFB8C00) > 20);
        assertTrue(count(added, MARK) > 20);
        tap(R.id.tv_one);
        Bitmap reset = editor();
        // Switching tabs removes the mark but leaves the drawn text in place.
        assertEquals(0, count(reset, MARK));
        assertTrue(count(reset, 0xFFFB8C00) > 20);
    }

    @Test
    public void generateSavesTheEditorAsJpegWithoutTheSelectionMark() throws Exception {
        openMaker();
        tapItem(0);
        tap(R.id.tv_three);
        ((EditText) maker.findViewById(R.id.edit_text)).setText("好");
        tap(R.id.btn_add_text);
        tap(R.id.tv_title_right);
        // Saving finishes asynchronously, so the test settles up to 20 times until the album has
        // an entry.
        for (int i = 0; i < 20 && ExpressionScreensTest.album().isEmpty(); i++) {
            AppLauncher.settle();
        }
        assertEquals("作品已保存到相册", ExpressionScreensTest.lastToast());
        File saved = ExpressionScreensTest.album().get(0);
        // head returns the first four bytes. Reading them as a big-endian int and shifting right
        // by 8 keeps the first three, which must be the JPEG start marker.
        assertEquals(0xFFD8FF, java.nio.ByteBuffer.wrap(ExpressionScreensTest.head(saved)).getInt() >>> 8);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor().getWidth(), image.getWidth());
        int corner = image.getPixel(2, 2);
        // JPEG compression is lossy, so the corner's red and blue channels are compared within a
        // tolerance of 8 instead of exactly.
        assertTrue(Math.abs(((corner >> 16) & 0xFF) - 0xFF) < 8 && Math.abs((corner & 0xFF) - 0xB2) < 8);
        // After saving, the editor itself shows no mark either.
        assertEquals(0, count(editor(), MARK));
    }
}
