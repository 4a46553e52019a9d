/*
 * JavaFX entry point: launch calls start, which hands the primary stage to a SplashScreen and
 * shows it.
 */
package haiti.quizayiti;

import javafx.application.Application;
import javafx.stage.Stage;

public class Main extends Application {

    @Override
    public void start(Stage primaryStage) {
        new SplashScreen(primaryStage).show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
