package milabex.layeridentidad.sistema;

import javax.swing.table.DefaultTableModel;

/** A table model that clsCliente and clsContacto fill with columns and rows, and clsGuiaremision reads. */
public class ModelClass extends DefaultTableModel {
}
