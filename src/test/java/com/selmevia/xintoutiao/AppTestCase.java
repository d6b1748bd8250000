package com.selmevia.xintoutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in the test process and the JVM's proxy setting points the
 * app's fixed hosts at it, as on the start command.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The app's requests run on Rx's io scheduler: here on threads that count the tasks still to finish. */
    private static final AtomicInteger ioTasks = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler IO = Schedulers.from(task -> {
        ioTasks.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                ioTasks.decrementAndGet();
            }
        });
    });

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        backend.proxyThisJvm();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * ButterKnife's click debouncing is one static flag that a message posted on the click sets again; a test that
     * ends right after a click leaves it off for the next test, whose main looper no longer holds that message.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The support FileProvider keeps each authority's roots in a static map, made from the first test's files
     * directories; every test has its own, so the map is emptied before each test.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * A request or image load still running when a test ends would post its answer to the main looper while the
     * next test is set up: each test ends once the app's requests and Glide's loads have finished and their answers
     * have run, including what those answers start.
     */
    @After
    public void finishTheAppsWork() {
        do {
            waitFor("the app's requests and image loads", AppTestCase::settled);
        } while (!settled());
    }

    private static boolean settled() {
        if (ioTasks.get() > 0) {
            return false;
        }
        // Glide: no job pending (a job leaves this map just before its answer is posted, while its thread still runs)
        try {
            Object engine = field(Glide.get(app()), "engine");
            synchronized (engine) {
                if (!((Map<?, ?>) field(field(engine, "jobs"), "jobs")).isEmpty()) {
                    return false;
                }
            }
            Object factory = field(engine, "engineJobFactory");
            for (Field executor : factory.getClass().getDeclaredFields()) {
                if (executor.getType() == GlideExecutor.class) {
                    executor.setAccessible(true);
                    ThreadPoolExecutor threads = (ThreadPoolExecutor) field(executor.get(factory), "delegate");
                    if (threads.getActiveCount() > 0 || !threads.getQueue().isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The tab refresh target is static: a later MainActivity would refresh an earlier test's fragment. */
    @Before
    public void forgetRefreshTarget() {
        ChatInterfaceManager.setRefreshFragment(null);
    }

    /**
     * Stops the backend stand-in (if it still runs) and starts a fresh one, its seed data first changed by edit
     * (null: the data file as it is); the proxy setting follows it.
     */
    protected static void restartBackend(Consumer<JsonObject> edit) {
        backend.stop();
        try {
            Path file = Paths.get(System.getProperty("backend.data", "stubs/host/backend-data.json"));
            JsonObject seed;
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(in).getAsJsonObject();
            }
            if (edit != null) {
                edit.accept(seed);
            }
            Path edited = Files.createTempFile("backend-data", ".json");
            edited.toFile().deleteOnExit();
            try (Writer out = Files.newBufferedWriter(edited, StandardCharsets.UTF_8)) {
                out.write(seed.toString());
            }
            String before = System.getProperty("backend.data");
            System.setProperty("backend.data", edited.toString());
            try {
                backend = BackendServer.start(0);
            } finally {
                if (before == null) {
                    System.clearProperty("backend.data");
                } else {
                    System.setProperty("backend.data", before);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.proxyThisJvm();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void login(String uid) {
        PreferenceUtil.getInstance(app()).setUid(uid);
    }

    /** Runs the main looper until the condition holds: network answers arrive from background threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity; gives it. */
    protected static Intent awaitStarted() {
        waitFor("an activity to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent).setup().get();
    }

    /** Starts the activity the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    /** All visible texts under the view, one string. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The member as the backend keeps it (findMember). */
    protected static JsonObject member(String uid) throws IOException {
        Request request = new Request.Builder().url("http://app.newsapp.example/xttapp/findMember.json?memberId=" + uid).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject member = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertTrue("no member " + uid, member.get("success").getAsBoolean());
            return member;
        }
    }
}
