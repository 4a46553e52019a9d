/*
 * Drives the real startup path and holds FX helpers that the other test class reuses. startFx
 * boots the toolkit while tolerating an earlier start, and it turns off implicit exit so that
 * closing the splash does not shut the platform down. onFx runs a callable on the FX thread and
 * waits for its result, and showingWith finds a showing stage by its label text. The test calls
 * Main.start on a new stage, polls for up to ten seconds until that stage shows, then checks the
 * handover: the title, the closed splash, a full progress bar and the welcome label.
 */
package haiti.quizayiti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SplashScreenTest {

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // Platform.startup runs once per JVM; another test class started it.
        }
        Platform.setImplicitExit(false);
    }

    static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        // get blocks the test thread until the FX thread has run the task, and an exception from
        // the callable comes back wrapped in an ExecutionException.
        return task.get();
    }

    static boolean hasLabel(Window window, String text) {
        // The cast assumes every node carrying the label style class is a Label.
        return window.getScene().getRoot().lookupAll(".label").stream()
            .anyMatch(l -> text.equals(((Label) l).getText()));
    }

    static Stage showingWith(String text) throws Exception {
        return onFx(() -> Window.getWindows().stream()
            .filter(w -> w.isShowing() && hasLabel(w, text))
            .map(w -> (Stage) w).findFirst().orElse(null));
    }

    @Test
    void splashFillsThenHandsOverToMainWindow() throws Exception {
        Stage primary = onFx(() -> {
            Stage stage = new Stage();
            new Main().start(stage);
            return stage;
        });
        Stage splash = showingWith("Plateforme Éducative");
        assertTrue(splash != null && splash != primary, "splash window shown");

        long deadline = System.currentTimeMillis() + 10_000;
        while (!onFx(primary::isShowing) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }

        assertTrue(onFx(primary::isShowing));
        assertEquals("Quiz Ayiti", onFx(primary::getTitle));
        assertFalse(onFx(splash::isShowing));
        assertEquals(1.0, onFx(() ->
            ((ProgressBar) splash.getScene().lookup(".progress-bar")).getProgress()));
        assertTrue(onFx(() -> hasLabel(splash, "Bienvenue sur Quiz Ayiti ! 🇭🇹")));
    }
}
