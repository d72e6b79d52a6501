package pl.talvavik.app;

import com.getcapacitor.BridgeActivity;

/**
 * Declares no overrides, so every lifecycle method runs BridgeActivity's version.
 */
public class MainActivity extends BridgeActivity {
  // The BridgeActivity provides all the Capacitor core functionality.
}
