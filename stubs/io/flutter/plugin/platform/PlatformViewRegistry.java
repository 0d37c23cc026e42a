// Stand-in for Flutter's engine (io.flutter embedding).
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** Registers a factory for a view type; false when the type already has one. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
