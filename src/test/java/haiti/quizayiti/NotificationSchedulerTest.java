/*
 * Checks a reminder's lifetime. With the interval cut to one second, the test starts the scheduler
 * on the FX thread and polls for up to five seconds for a showing window with the reminder text.
 * It then expects that window to be open four seconds later and closed two seconds after that,
 * which brackets the five-second pause.
 */
package haiti.quizayiti;

import static haiti.quizayiti.SplashScreenTest.onFx;
import static haiti.quizayiti.SplashScreenTest.showingWith;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.stage.Stage;
import javafx.util.Duration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotificationSchedulerTest {

    @BeforeAll
    static void startFx() {
        SplashScreenTest.startFx();
    }

    @Test
    void reminderShowsThenClosesAfterFiveSeconds() throws Exception {
        // Has to be set before start, since the timeline takes the interval when it is built.
        NotificationScheduler.interval = Duration.seconds(1);
        onFx(() -> { NotificationScheduler.start(); return null; });

        String text = "C'est l'heure d'un petit quiz ! 📚";
        Stage reminder;
        long deadline = System.currentTimeMillis() + 5_000;
        while ((reminder = showingWith(text)) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertNotNull(reminder, "reminder shown");

        Thread.sleep(4_000);
        assertTrue(onFx(reminder::isShowing), "still shown before its 5 seconds");
        Thread.sleep(2_000);
        assertFalse(onFx(reminder::isShowing), "closed after its 5 seconds");
    }
}
