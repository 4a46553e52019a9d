/*
 * Shows a borderless, transparent splash window with a logo, two counter-rotating arcs and a
 * progress bar, then hands over to the main window. show builds the scene, starts the entrance and
 * ring animations and calls animateProgress. The progress timeline ticks 38 times at 80 ms after a
 * 300 ms delay, so the bar fills in about 3.3 s. On the last tick the splash closes, which stops
 * the ring rotations through the hidden handler, and then MainWindow is shown and
 * NotificationScheduler started. progressBar and loadingLabel are created in show, so
 * animateProgress only works after it.
 */
package haiti.quizayiti;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.ParallelTransition;
import javafx.animation.RotateTransition;
import javafx.animation.ScaleTransition;
import javafx.animation.Timeline;
import javafx.animation.TranslateTransition;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.Circle;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class SplashScreen {

    /**
     * The splash window, owned by this class and closed on the last progress tick.
     */
    private final Stage splashStage;
    /**
     * Kept only so the last progress tick can pass it to MainWindow.
     */
    private final Stage mainStage;
    private ProgressBar progressBar;
    private Label loadingLabel;

    /**
     * Index 0 matches the label's starting text; animateProgress switches to indices 1, 2 and 3 at
     * ticks 8, 20 and 32.
     */
    private final String[] messages = {
        "Chargement...",
        "Préparation des quiz... 📚",
        "Presque prêt... 🎯",
        "Bienvenue sur Quiz Ayiti ! 🇭🇹"
    };

    public SplashScreen(Stage mainStage) {
        this.mainStage = mainStage;
        // Creating a Stage requires the JavaFX application thread, so the splash must be
        // constructed there.
        this.splashStage = new Stage();
        // show calls initStyle again with TRANSPARENT before the first show, which replaces this
        // style; initStyle is only allowed before the stage is shown, so show can be called only
        // once.
        this.splashStage.initStyle(StageStyle.UNDECORATED);
        this.splashStage.setAlwaysOnTop(true);
    }

    public void show() {

        // ── ROOT ──────────────────────────────────────────────
        StackPane root = new StackPane();
        root.setStyle("-fx-background-color: white; -fx-background-radius: 16;");
        // The arcs below are centred at x 240, half of this 480 width, so they sit horizontally
        // centred behind the content.
        root.setPrefSize(480, 520);

        // ── CERCLE ANIMÉ ─────────────────────────────────────
        // Bleu discontinu (arc extérieur)
        Arc ringOuter = new Arc(240, 220, 175, 175, 0, 330);
        // Drawn over 330 of 360 degrees, the 30 degree gap makes the rotation visible; the inner
        // arc leaves a 90 degree gap.
        ringOuter.setType(ArcType.OPEN);
        ringOuter.setFill(Color.TRANSPARENT);
        ringOuter.setStroke(Color.web("#0D1B6E"));
        ringOuter.setStrokeWidth(3);
        ringOuter.setOpacity(0.5);

        // Rouge discontinu (arc intérieur)
        Arc ringInner = new Arc(240, 220, 145, 145, 0, 270);
        ringInner.setType(ArcType.OPEN);
        ringInner.setFill(Color.TRANSPARENT);
        ringInner.setStroke(Color.web("#C8172A"));
        ringInner.setStrokeWidth(2.5);
        ringInner.setOpacity(0.7);

        // ── CERCLE LOGO ───────────────────────────────────────
        Circle bgCircle = new Circle(115);
        bgCircle.setFill(Color.web("#F8F9FF"));
        // The last two hex digits of the colour are alpha, so the shadow is a faint tint of the
        // outer ring's blue.
        bgCircle.setEffect(new DropShadow(20, Color.web("#0D1B6E22")));

        // ── LOGO IMAGE ────────────────────────────────────────
        // Loaded by URL so the image closes the stream it reads
        Image logoImg = new Image(getClass().getResource("/logo.png").toExternalForm());
        ImageView logo = new ImageView(logoImg);
        logo.setFitWidth(200);
        logo.setFitHeight(200);
        // With the ratio preserved, the logo is scaled so its longer side is 200 px, inside the
        // 230 px circle.
        logo.setPreserveRatio(true);

        StackPane logoStack = new StackPane(bgCircle, logo);
        logoStack.setAlignment(Pos.CENTER);

        // ── TITRE ─────────────────────────────────────────────
        Label title = new Label("Plateforme Éducative");
        title.setStyle("-fx-font-size: 16px; -fx-font-weight: bold; " +
                       "-fx-text-fill: #0D1B6E; -fx-font-family: 'Segoe UI';");

        Label subtitle = new Label("Apprendre en s'amusant 🇭🇹");
        subtitle.setStyle("-fx-font-size: 13px; -fx-text-fill: #C8172A; " +
                          "-fx-font-family: 'Segoe UI';");

        VBox textBox = new VBox(4, title, subtitle);
        textBox.setAlignment(Pos.CENTER);

        // ── BARRE DE PROGRESSION ──────────────────────────────
        progressBar = new ProgressBar(0);
        progressBar.setPrefWidth(220);
        progressBar.setPrefHeight(6);
        progressBar.setStyle("-fx-accent: #0D1B6E;");

        loadingLabel = new Label("Chargement...");
        loadingLabel.setStyle("-fx-font-size: 11px; -fx-text-fill: #999999; " +
                              "-fx-font-family: 'Segoe UI';");

        VBox bottomBox = new VBox(8, progressBar, loadingLabel);
        bottomBox.setAlignment(Pos.CENTER);

        // ── ASSEMBLER ─────────────────────────────────────────
        VBox mainBox = new VBox(20, logoStack, textBox, bottomBox);
        mainBox.setAlignment(Pos.CENTER);
        mainBox.setStyle("-fx-padding: 40;");

        // Le cercle est derrière le contenu
        Pane ringPane = new Pane(ringOuter, ringInner);
        // Same size as the root and scene, so arc coordinates map straight onto the window; zero
        // layout offsets keep them unshifted.
        ringPane.setPrefSize(480, 520);
        ringOuter.setLayoutX(0); ringOuter.setLayoutY(0);
        ringInner.setLayoutX(0); ringInner.setLayoutY(0);

        // StackPane paints children in order, so ringPane, added first, is drawn under mainBox.
        root.getChildren().addAll(ringPane, mainBox);
        root.setEffect(new DropShadow(30, Color.web("#00000033")));

        Scene scene = new Scene(root, 480, 520);
        // A transparent scene fill together with the TRANSPARENT stage style lets the root's 16 px
        // rounded corners and drop shadow show over the desktop.
        scene.setFill(Color.TRANSPARENT);
        splashStage.setScene(scene);
        splashStage.initStyle(StageStyle.TRANSPARENT);
        splashStage.centerOnScreen();
        splashStage.show();

        // ── ANIMATIONS ────────────────────────────────────────

        // Logo pop
        logo.setScaleX(0.3);
        logo.setScaleY(0.3);
        logo.setOpacity(0);
        // The logo starts at 30% scale and invisible; both transitions run 600 ms together with
        // ease-out, so it grows to full size as it fades in.
        ScaleTransition scaleIn = new ScaleTransition(Duration.millis(600), logo);
        scaleIn.setToX(1.0); scaleIn.setToY(1.0);
        FadeTransition fadeIn = new FadeTransition(Duration.millis(600), logo);
        fadeIn.setToValue(1.0);
        ParallelTransition logoAnim = new ParallelTransition(scaleIn, fadeIn);
        logoAnim.setInterpolator(Interpolator.EASE_OUT);

        // Texte slide up
        textBox.setTranslateY(20);
        textBox.setOpacity(0);
        TranslateTransition slideUp = new TranslateTransition(Duration.millis(500), textBox);
        slideUp.setToY(0);
        FadeTransition fadeText = new FadeTransition(Duration.millis(500), textBox);
        fadeText.setToValue(1.0);
        ParallelTransition textAnim = new ParallelTransition(slideUp, fadeText);
        // Delayed 400 ms so the text starts rising 20 px and fading in while the logo is still
        // settling.
        textAnim.setDelay(Duration.millis(400));

        // Cercle rotation droite
        RotateTransition rotateCw = new RotateTransition(Duration.seconds(8), ringOuter);
        rotateCw.setByAngle(360);
        rotateCw.setCycleCount(Animation.INDEFINITE);
        // Linear interpolation with indefinite cycles keeps the speed constant across cycle joins;
        // 8 s per turn here against 5 s the other way for the inner arc.
        rotateCw.setInterpolator(Interpolator.LINEAR);

        // Cercle rotation gauche
        RotateTransition rotateCcw = new RotateTransition(Duration.seconds(5), ringInner);
        rotateCcw.setByAngle(-360);
        rotateCcw.setCycleCount(Animation.INDEFINITE);
        rotateCcw.setInterpolator(Interpolator.LINEAR);

        rotateCw.play();
        rotateCcw.play();
        // The rings turn only while the splash shows, so its nodes are released once it closes
        splashStage.setOnHidden(e -> { rotateCw.stop(); rotateCcw.stop(); });
        logoAnim.play();
        textAnim.play();

        // Progression et messages
        animateProgress();
    }

    /**
     * Drives the bar with one KeyFrame repeated 38 times; each tick sets progress to step/38, so
     * tick 19 gives 0.5 and tick 38 gives 1.0.
     */
    private void animateProgress() {
        Timeline timeline = new Timeline();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // still increment the counter.
        int[] step = {0};

        KeyFrame frame = new KeyFrame(
            Duration.millis(80), e -> {
                step[0]++;
                double pct = step[0] / 38.0;
                progressBar.setProgress(pct);
                if (step[0] == 8)  loadingLabel.setText(messages[1]);
                if (step[0] == 20) loadingLabel.setText(messages[2]);
                if (step[0] == 32) loadingLabel.setText(messages[3]);
                // With a cycle count of 38 this branch runs once, on the final tick; closing first
                // fires the splash's hidden handler, then the main window opens and notifications
                // start.
                if (step[0] >= 38) {
                    splashStage.close();
                    MainWindow mainWindow = new MainWindow(mainStage);
                    mainWindow.show();
                    NotificationScheduler.start();
                }
            });

        timeline.getKeyFrames().add(frame);
        timeline.setCycleCount(38);
        // The 300 ms delay plus 38 × 80 ms gives about 3.34 s before the main window appears.
        timeline.setDelay(Duration.millis(300));
        timeline.play();
    }
}
