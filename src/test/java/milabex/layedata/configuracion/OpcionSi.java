package milabex.layedata.configuracion;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Keeps the answer TestDb gives an option dialog. JOptionPane resets its value when its dialog's
 * "shown" event arrives; when TestDb answered before that event, the reset turned the answer into
 * "closed". This drops the dialog's reset listener in that case (AWT listeners hear the event first).
 */
final class OpcionSi {
    private static boolean puesto;

    static synchronized void instalar() {
        if (puesto) {
            return;
        }
        puesto = true;
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof JDialog) {
                JDialog d = (JDialog) e.getSource();
                if (d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane
                        && ((JOptionPane) d.getContentPane().getComponent(0)).getValue() != JOptionPane.UNINITIALIZED_VALUE) {
                    for (ComponentListener l : d.getComponentListeners()) {
                        d.removeComponentListener(l);
                    }
                }
            }
        }, AWTEvent.COMPONENT_EVENT_MASK);
    }

    private OpcionSi() {
    }
}
