package app.analytics2;

// Marker type that selects the PhenotypeFlag constructor taking an untyped default value
public final class FlagTag {}
