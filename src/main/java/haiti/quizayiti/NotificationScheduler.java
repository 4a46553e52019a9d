/*
 * Pops up a reminder each time a fixed interval elapses, for as long as the application runs.
 * start builds a timeline with one key frame at the interval and repeats it without end, so
 * showReminder runs on the FX thread once per cycle. Each reminder is a new borderless,
 * always-on-top window placed in the bottom-right corner of the primary screen, and a pause closes
 * it five seconds later. The interval is read only when start builds the key frame.
 */
package haiti.quizayiti;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class NotificationScheduler {

    // Time between two reminders; package-private so a test can shorten it before start().
    static Duration interval = Duration.minutes(30);

    /**
     * Because the key frame sits at the interval, the first reminder comes one full interval after
     * start, so with the 30-minute default nothing appears at once; each call plays its own
     * timeline.
     */
    public static void start() {
        Timeline timeline = new Timeline(new KeyFrame(interval, e -> showReminder()));
        timeline.setCycleCount(Animation.INDEFINITE);
        timeline.play();
    }

    private static void showReminder() {

        // ── RAPPEL ────────────────────────────────────────────
        Label text = new Label("C'est l'heure d'un petit quiz ! 📚");
        text.setStyle("-fx-background-color: white; -fx-padding: 16; " +
                      "-fx-border-color: #C8172A; -fx-border-width: 2; " +
                      "-fx-font-size: 14px; -fx-font-weight: bold; " +
                      "-fx-text-fill: #0D1B6E; -fx-font-family: 'Segoe UI';");

        Stage stage = new Stage();
        stage.initStyle(StageStyle.UNDECORATED);
        stage.setAlwaysOnTop(true);
        stage.setScene(new Scene(text));
        stage.show();

        // ── POSITION : COIN BAS DROIT ─────────────────────────
        // Placed after show() so the window's size is known.
        Rectangle2D bounds = Screen.getPrimary().getVisualBounds();
        // With visual bounds ending at x 1920 and a 300-pixel-wide window, X is 1920 - 300 - 16 =
        // 1604, a 16-pixel margin; Y works the same, and visual bounds stop above the taskbar.
        stage.setX(bounds.getMaxX() - stage.getWidth() - 16);
        stage.setY(bounds.getMaxY() - stage.getHeight() - 16);

        // Closes by itself after 5 seconds
        PauseTransition pause = new PauseTransition(Duration.seconds(5));
        // Closing this stage ends only this reminder; the timeline keeps running and will open the
        // next one.
        pause.setOnFinished(e -> stage.close());
        pause.play();
    }
}
