// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): base of a message body.
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
