/*
 * Fills a given stage with the welcome view: a logo above a bold welcome line, centred in a white
 * column, in a 900 by 600 scene titled Quiz Ayiti that opens centred on screen.
 */
package haiti.quizayiti;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class MainWindow {

    private final Stage stage;

    public MainWindow(Stage stage) {
        this.stage = stage;
    }

    /**
     * Needs /logo.png at the classpath root, because getResource returns null when it is absent
     * and the toExternalForm call then throws.
     */
    public void show() {

        // ── LOGO ──────────────────────────────────────────────
        ImageView logo = new ImageView(new Image(getClass().getResource("/logo.png").toExternalForm()));
        // With preserveRatio on, 200 by 200 is only a bounding box, so a 400 by 200 image is drawn
        // at 200 by 100.
        logo.setFitWidth(200);
        logo.setFitHeight(200);
        logo.setPreserveRatio(true);

        // ── BIENVENUE ─────────────────────────────────────────
        Label welcome = new Label("Bienvenue sur Quiz Ayiti ! 🇭🇹");
        welcome.setStyle("-fx-font-size: 24px; -fx-font-weight: bold; " +
                         "-fx-text-fill: #0D1B6E; -fx-font-family: 'Segoe UI';");

        // ── ASSEMBLER ─────────────────────────────────────────
        VBox root = new VBox(20, logo, welcome);
        root.setAlignment(Pos.CENTER);
        root.setStyle("-fx-background-color: white;");

        // setScene replaces any scene the stage already holds, and this title is the one the
        // splash test checks for.
        stage.setTitle("Quiz Ayiti");
        stage.setScene(new Scene(root, 900, 600));
        stage.centerOnScreen();
        stage.show();
    }
}
