package certs;

import app.annotations.Preserved;

import app.api.internal.Generated;

@Preserved
@Generated
public final class FinalStub {
}
