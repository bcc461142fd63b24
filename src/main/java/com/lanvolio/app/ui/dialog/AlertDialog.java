package com.lanvolio.app.ui.dialog;

/**
 * The app's own dialog type, named only as the return type of Navigator.createDialog.
 */
public class AlertDialog {
}
