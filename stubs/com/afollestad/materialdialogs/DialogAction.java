// Stand-in for material-dialogs' DialogAction (an AAR, not on Maven Central): the buttons this app uses.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
