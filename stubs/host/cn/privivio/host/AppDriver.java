/*
 * Stand-in for the Android system's activity manager and screen, on Robolectric (the app's host on
 * these machines). It starts the activities that the app asks for, hands results back, finishes,
 * idles the main looper while the app talks to its servers, and reads and drives what a person
 * sees: the start command (AppHost) and the tests both run the app through it.
 */
package cn.privivio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.privivio.androidzqhua.model.bo.UserBo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

public class AppDriver {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent requestIntent;
        final int requestCode;
        /** Paused and stopped under another activity: destroying it then only destroys it. */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent requestIntent, int requestCode) {
            this.controller = controller;
            this.requestIntent = requestIntent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** An intent for another app (gallery, camera, crop), open over the stack until answered. */
    private Intent outside;
    private int outsideRequestCode;

    public AppDriver() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity the way the launcher would. */
    public Activity launch(Class<? extends Activity> cls) {
        Intent intent = new Intent(app(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push(intent, -1);
        settle(300);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry e : stack) {
            list.add(e.controller.get());
        }
        return list;
    }

    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (!stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            if (!top.controller.get().isFinishing()) {
                // a no-history activity goes once the user has left it
                if (noHistory(top)) {
                    top.controller.get().finish();
                }
                top.controller.pause().stop();
                top.stopped = true;
            }
        }
        if (clearTask) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                destroy(stack.remove(i));
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(controller, intent, requestCode));
        controller.setup();
    }

    private boolean noHistory(Entry e) {
        if ((e.requestIntent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
            return true;
        }
        try {
            Activity a = e.controller.get();
            return (a.getPackageManager().getActivityInfo(a.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /** Closes every screen, as when the app's process ends (EventBus keeps registered screens). */
    public void closeAll() {
        // only the top one is resumed (none while another app is open); the others are stopped
        if (outside == null && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        outside = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.remove(i).controller.destroy();
        }
    }

    /**
     * Ends the app's process as Android would: every screen closes and what the app held only in
     * memory (its session, UserBo's instance) is gone; what it stored stays.
     */
    public void endProcess() {
        closeAll();
        ReflectionHelpers.setStaticField(UserBo.class, "sInstance", null);
    }

    /**
     * Turns the device: the app's top screen (under another app, if one is open) saves its state, is
     * destroyed and is created again from that state, its fragments with it.
     */
    public void rotate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle(300);
    }

    private void destroy(Entry e) {
        Activity a = e.controller.get();
        if (!a.isDestroyed()) {
            if (!a.isFinishing()) {
                a.finish();
            }
            if (!e.stopped) {
                e.controller.pause().stop();
            }
            e.controller.destroy();
        }
    }

    /** Follows what the app did: started activities, finished ones and their results. */
    private boolean follow() {
        boolean changed = false;
        Application app = app();
        for (int guard = 0; guard < 20; guard++) {
            Activity top = current();
            int requestCode = -1;
            Intent next = null;
            if (top != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
                Intent plain = shadowOf(top).peekNextStartedActivity();
                if (forResult != null && plain != null && forResult.intent.filterEquals(plain)) {
                    requestCode = forResult.requestCode;
                    shadowOf(top).getNextStartedActivityForResult();
                }
            }
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                // another app's screen: the test answers it with answerOutside
                outside = next;
                outsideRequestCode = requestCode;
                stack.get(stack.size() - 1).controller.pause().stop();
                changed = true;
                continue;
            }
            if (next != null) {
                push(next, requestCode);
                changed = true;
                continue;
            }
            if (!popFinished()) {
                break;
            }
            changed = true;
        }
        return changed;
    }

    private boolean popFinished() {
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            destroy(e);
            popped = true;
            if (wasTop && !stack.isEmpty()) {
                ShadowActivity shadow = shadowOf(a);
                returnTo(stack.get(stack.size() - 1), e.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
        }
        return popped;
    }

    /** The intent of another app that is open over the app, or null. */
    public Intent outsideRequest() {
        return outside;
    }

    /** Answers the other app's intent as the system would: the asking activity gets the result. */
    public void answerOutside(int resultCode, Intent data) {
        if (outside == null) {
            throw new IllegalStateException("no other app is open");
        }
        outside = null;
        returnTo(stack.get(stack.size() - 1), outsideRequestCode, resultCode, data);
        settle(200);
    }

    /** The screen under the one that closed comes back, with the result it asked for. */
    private void returnTo(Entry asker, int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0) {
            shadowOf(asker.controller.get()).callOnActivityResult(requestCode, resultCode, data);
        }
        if (!asker.controller.get().isFinishing()) {
            asker.controller.restart().resume();
            asker.stopped = false;
        }
    }

    /**
     * Answers a gallery, camera or crop with the picture: copied to the file that the intent's output
     * Uri names (a file Uri, or one of MediaProvider's) when it names one, and handed back as the
     * result's data.
     */
    public void answerOutside(File picture) {
        try {
            Uri output = outside == null ? null : outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            answerOutside(Activity.RESULT_OK, new Intent().setData(output != null ? output : Uri.fromFile(picture)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while, following navigation and drawing the screen. */
    public void settle(long millis) {
        until(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; answers the condition. */
    public boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // the paused main looper's clock moves with real time, so delayed work comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            draw();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Ion fills an ImageView once it is drawn; Robolectric draws nothing by itself. */
    private void draw() {
        View root = root();
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            root.draw(new Canvas(bitmap));
        } catch (RuntimeException ignored) {
            // a view that can't draw under the host still leaves the others drawn
        } finally {
            bitmap.recycle();
        }
    }

    // ---- reading the screen ----

    /** The view tree on top: a showing dialog or popup, else the current activity. */
    public View root() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** The texts a person sees on top, in order; an empty field shows its hint. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        // off-screen pages of a pager are laid out but not seen
        if (v == null || v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            if (s.isEmpty() && t.getHint() != null) {
                s = "[" + t.getHint() + "]";
            }
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What is on screen: the activity's class, its title and its visible texts. */
    public String describe() {
        Activity a = current();
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getName());
        if (a != null && a.getTitle() != null) {
            sb.append(" \"").append(a.getTitle()).append('"');
        }
        sb.append('\n');
        if (outside != null) {
            sb.append("  (another app: ").append(outside.getAction()).append(")\n");
        }
        for (String t : texts()) {
            sb.append("  ").append(t).append('\n');
        }
        if (a != null && shadowOf(a).getOptionsMenu() != null) {
            Menu menu = shadowOf(a).getOptionsMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    sb.append("  (menu) ").append(menu.getItem(i).getTitle()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    // ---- acting on the screen ----

    /**
     * The visible view whose text (or hint) equals the given text, else the first containing it;
     * views on screen come before views scrolled out of sight.
     */
    public View find(String text) {
        return find(text, TextView.class);
    }

    private View find(String text, Class<? extends TextView> kind) {
        View v = find(root(), text, true, kind, true);
        v = v != null ? v : find(root(), text, false, kind, true);
        v = v != null ? v : find(root(), text, true, kind, false);
        return v != null ? v : find(root(), text, false, kind, false);
    }

    private View find(View root, String text, boolean exact, Class<? extends TextView> kind, boolean onScreen) {
        return first(root, v -> {
            if (!kind.isInstance(v)) {
                return false;
            }
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            // a label shows its hint only while empty; edit fields are still found by theirs
            String hint = t.getHint() == null || !(s.isEmpty() || v instanceof EditText)
                    ? "" : t.getHint().toString().trim();
            return exact ? (s.equals(text) || hint.equals(text)) : (s.contains(text) || hint.contains(text));
        }, onScreen);
    }

    /** The view with that resource id name (e.g. center_userinfo_avatar), on screen first; or null. */
    public View findById(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        if (id == 0) {
            return null;
        }
        View v = first(root(), view -> view.getId() == id, true);
        return v != null ? v : first(root(), view -> view.getId() == id, false);
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    public void click(String text) {
        // what the app is still loading from its server shows up a little later
        until(() -> find(text) != null, 3000);
        View v = find(text);
        if (v == null) {
            throw new IllegalArgumentException("nothing on screen shows \"" + text + "\"");
        }
        click(v);
    }

    public void click(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                // a row of a list: the list takes the tap as an item click
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle(200);
                return;
            }
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : v).performClick();
        settle(200);
    }

    /**
     * Taps the view as a finger on the screen would, at its middle or at its top-right corner; a view
     * not wholly on screen is scrolled into sight first.
     */
    public void tap(View v, boolean corner) {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown) || shown.width() < v.getWidth() || shown.height() < v.getHeight()) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + (corner ? v.getWidth() - 5 : v.getWidth() / 2f);
        float y = at[1] + (corner ? 5 : v.getHeight() / 2f);
        long time = SystemClock.uptimeMillis();
        touch(v.getRootView(), time, MotionEvent.ACTION_DOWN, x, y);
        touch(v.getRootView(), time, MotionEvent.ACTION_UP, x, y);
        settle(200);
    }

    /** Types into the edit field showing the hint (or text), replacing what it holds. */
    public void type(String hintOrText, String value) {
        until(() -> find(hintOrText, EditText.class) != null, 3000);
        View v = find(hintOrText, EditText.class);
        if (v == null) {
            throw new IllegalArgumentException("no edit field shows \"" + hintOrText + "\"");
        }
        ((EditText) v).setText(value);
        settle(50);
    }

    /** Drags a finger from the middle of the view by (dx, dy) pixels in ten moves, then lifts it. */
    public void swipe(View v, float dx, float dy) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(down, down + i * 16, action, x + dx * f, y + dy * f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(500);
    }

    public void menu(String title) {
        Activity a = current();
        Menu menu = shadowOf(a).getOptionsMenu();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getTitle() != null && item.getTitle().toString().contains(title)) {
                    shadowOf(a).clickMenuItem(item.getItemId());
                    settle(200);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no menu item \"" + title + "\"");
    }

    public void back() {
        if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        Activity a = current();
        if (a != null) {
            a.onBackPressed();
        }
        settle(200);
    }

    /**
     * Scrolls the list on screen to its last row, as a fling to the end would; with no list, the
     * scroll view on screen a screenful down.
     */
    public void scrollToEnd() {
        scroll(true);
    }

    /** Scrolls the list (or else the scroll view) on screen back to its top. */
    public void scrollToTop() {
        scroll(false);
    }

    private void scroll(boolean toEnd) {
        RecyclerView list = visible(root(), RecyclerView.class);
        ScrollView scrollView = visible(root(), ScrollView.class);
        if (list != null && list.getAdapter() != null) {
            list.scrollToPosition(toEnd ? list.getAdapter().getItemCount() - 1 : 0);
        } else if (scrollView != null && scrollView.getChildCount() > 0) {
            // ScrollView keeps its scroll within its content
            scrollView.scrollTo(0, toEnd ? scrollView.getScrollY() + scrollView.getHeight() : 0);
        } else {
            throw new IllegalArgumentException("no list or scroll view on screen");
        }
        settle(300);
    }

    /** Pulls the refreshable list on screen down and lets go, as a finger would. */
    public void pull() {
        SwipeRefreshLayout layout = visible(root(), SwipeRefreshLayout.class);
        if (layout == null) {
            throw new IllegalArgumentException("nothing on screen can be pulled to refresh");
        }
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        touch(layout, time, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(layout, time, MotionEvent.ACTION_MOVE, x, y + i * 40);
        }
        touch(layout, time, MotionEvent.ACTION_UP, x, y + 400);
        settle(300);
        // Robolectric runs the spinner's view animation itself and never tells the view it ended,
        // which is when SwipeRefreshLayout calls its listener: tell it, as Android would
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (layout.isRefreshing() && child.getClass().getSimpleName().equals("CircleImageView")
                    && child.getAnimation() == null) {
                ReflectionHelpers.callInstanceMethod(child, "onAnimationEnd");
                settle(300);
            }
        }
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first view of the class that is on screen (not on an off-screen page). */
    private <T extends View> T visible(View v, Class<T> cls) {
        return cls.cast(first(v, cls::isInstance, true));
    }

    /** The first shown view in the tree that matches; onScreen: only those within the screen. */
    private View first(View v, Predicate<View> match, boolean onScreen) {
        if (v == null || v.getVisibility() != View.VISIBLE || (onScreen && !v.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = first(g.getChildAt(i), match, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
