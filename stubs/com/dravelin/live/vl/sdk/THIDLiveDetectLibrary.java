// Stand-in for the liveness SDK's native algorithm library (reached through JNA), which can't be
// had here. Its init is the SDK's licence check and refuses every licence, so no detector starts;
// the other calls do nothing and leave their results unset.
package com.dravelin.live.vl.sdk;

import com.sun.jna.ptr.IntByReference;

import java.security.SecureRandom;

public interface THIDLiveDetectLibrary {
    THIDLiveDetectLibrary INSTANCE = new StandIn();

    /** The licence is refused: this code is never 0. */
    int ERROR_LICENSE_REFUSED = 100;

    int init(String modelFolder, String appId, String appSecret);

    void uninit();

    void reset();

    void setLiveConfig(String key, String value);

    void checkLicExpire(String secret, IntByReference expireDate);

    void createRandomKey(byte[] key, int length);

    void liveDetectSingle(byte[] rgb, int width, int height, THIDFaceLiveResult result);

    void liveDetectFrame(byte[] rgb, int width, int height, int action, THIDFaceLiveResult result);

    void setFlashColor(int color);

    final class StandIn implements THIDLiveDetectLibrary {
        @Override
        public int init(String modelFolder, String appId, String appSecret) {
            return ERROR_LICENSE_REFUSED;
        }

        @Override
        public void uninit() {
        }

        @Override
        public void reset() {
        }

        @Override
        public void setLiveConfig(String key, String value) {
        }

        @Override
        public void checkLicExpire(String secret, IntByReference expireDate) {
        }

        @Override
        public void createRandomKey(byte[] key, int length) {
            byte[] random = new byte[length];
            new SecureRandom().nextBytes(random);
            System.arraycopy(random, 0, key, 0, length);
        }

        @Override
        public void liveDetectSingle(byte[] rgb, int width, int height, THIDFaceLiveResult result) {
        }

        @Override
        public void liveDetectFrame(byte[] rgb, int width, int height, int action, THIDFaceLiveResult result) {
        }

        @Override
        public void setFlashColor(int color) {
        }
    }
}
