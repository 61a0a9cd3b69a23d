// Stand-in for the RongCloud IM SDK: conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * Only five conversation types here; the SDK's enum also has others, such as CHATROOM and
         * CUSTOMER_SERVICE.
         */
        PRIVATE("private"), GROUP("group"), PUBLIC_SERVICE("public_service"), APP_PUBLIC_SERVICE("app_public_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static ConversationType fromName(String name) {
            for (ConversationType t : values()) {
                if (t.name.equalsIgnoreCase(name)) {
                    return t;
                }
            }
            return PRIVATE;
        }
    }
}
