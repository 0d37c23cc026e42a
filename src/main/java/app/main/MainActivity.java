package app.main;

import io.flutter.embedding.android.FlutterActivity;

/** The app's launcher activity; the Flutter activity registers and attaches the plugins. */
public class MainActivity extends FlutterActivity {
}
