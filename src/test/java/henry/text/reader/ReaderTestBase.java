package henry.text.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.SliderItemViewHolder;
import app.ui.TaskRunner;
import henry.state.ReaderState;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps: open a text the way the app does, wait for its background work, find views. */
abstract class ReaderTestBase {
    /**
     * The same Application serves as context for files and intents in every step.
     */
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void resetStatics() {
        Screen.reset();
        // fontSize is static and tests change it; 14 puts the size bar back at progress 4.
        TextReaderActivity.fontSize = 14;
        // A fresh single-thread executor runs tasks in order, so drain()'s empty task ends only
        // after every task queued before it. No task from an earlier test is left on it.
        TaskRunner.executor = Executors.newSingleThreadExecutor();
    }

    /** n numbered lines, each with one "alpha" in a changing case; 300 lines make 3 pages. */
    static String lines(int n) {
        String[] alpha = {"alpha", "ALPHA", "Alpha"};
        StringBuilder sb = new StringBuilder();
        // The case of the word cycles with i % 3: alpha, ALPHA, Alpha, alpha, …
        for (int i = 0; i < n; i++) sb.append("Line ").append(i).append(" of the story, ").append(alpha[i % 3]).append(" beta.\n");
        return sb.toString();
    }

    File write(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
        return file;
    }

    /** Sends the text to MainActivity as a VIEW intent and starts the reader it asks for. */
    TextReaderActivity openReader(Uri uri) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, uri).setClass(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // MainActivity loads the text in the background and only then starts the reader, so the
        // queue is drained first.
        drain();
        TextReaderActivity reader = Robolectric.buildActivity(TextReaderActivity.class, Screen.started(main)).setup().get();
        idle();
        return reader;
    }

    TextReaderActivity openReader(String text) throws Exception {
        return openReader(Uri.fromFile(write(app.getCacheDir(), "story.txt", text)));
    }

    /** Waits for the queued background tasks, then runs what they posted to the main thread. */
    static void drain() throws Exception {
        // The 10 s limit makes a stuck task fail the test instead of hanging it.
        TaskRunner.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();
    }

    static void idle() {
        // Advances the clock by 600 ms, so posts delayed by up to that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth first, in child order, including the root itself; null when no view matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void menu(TextReaderActivity reader, int id) {
        reader.binding.menu.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The text view of the page the reader shows now. */
    static TextView shownPage(TextReaderActivity reader) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) reader.binding.viewPager.getChildAt(0);
        return ((SliderItemViewHolder) pages.findViewHolderForAdapterPosition(reader.binding.viewPager.getCurrentItem())).text;
    }

    static String pageText(int index) {
        Point range = (Point) ReaderState.getInstance().content.pages.get(index);
        return ReaderState.getInstance().content.text.substring(range.x, range.y);
    }
}
