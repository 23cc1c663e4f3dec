// Stand-in for the Logan log SDK (not served): only the members this app calls.
package com.dianping.logan;

/**
 * Where Logan writes and how much it keeps.
 */
public class LoganConfig {

    String cachePath;
    String path;
    /** Largest size of one day's file, in MB. */
    long maxFile = 10;
    /** Days of files kept. */
    long day = 7;
    byte[] encryptKey16;
    byte[] encryptIv16;

    private LoganConfig() {
    }

    public static final class Builder {

        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setMaxFile(long maxFileMb) {
            config.maxFile = maxFileMb;
            return this;
        }

        public Builder setDay(long day) {
            config.day = day;
            return this;
        }

        /**
         * The key and IV are only stored, and Logan here never reads them, so lines reach the file
         * as plain text. The library uses them to encrypt what it writes.
         */
        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
