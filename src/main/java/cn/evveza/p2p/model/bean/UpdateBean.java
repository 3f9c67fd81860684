/*
 * Carries the app version check result nested as data, then nativeVersion, on top of the
 * BaseLMBean status fields. It gives whether a new version exists, whether updating is forced, the
 * change log and the download URL.
 */
package cn.evveza.p2p.model.bean;

/**
 * 版本更新
 */
public class UpdateBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NativeVersionBean nativeVersion;

        public NativeVersionBean getNativeVersion() {
            return nativeVersion;
        }

        public static class NativeVersionBean {
            /**
             * Both flags are primitives, so missing flags read false. A missing nativeVersion
             * object shows up instead as null from getNativeVersion.
             */
            private boolean hasNew;
            private String changeLog;
            private boolean forceUpdate;
            private String downloadUrl;

            public boolean isHasNew() {
                return hasNew;
            }

            public String getChangeLog() {
                return changeLog;
            }

            public boolean isForceUpdate() {
                return forceUpdate;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }
        }
    }
}
