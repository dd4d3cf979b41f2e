/*
 * Each name and abbreviation pair in monedas becomes one IdMoneda with op 1 and user 1, and the
 * Insertar result for it is printed. A filter holding only a condition then fetches rows, and
 * columns 0 to 2 of each row are printed.
 */
import milabex.layedata.configuracion.clsMoneda;
import milabex.layeridentidad.configuracion.IdMoneda;

import org.milabex.TableModel.ListTableModel;

/** Saves two currencies through clsMoneda.Insertar and lists them through clsMoneda.Seleccionar. */
public class EjemploMoneda {
    public static void main(String[] args) {
        String[][] monedas = {{"Soles", "S/"}, {"Dolares americanos", "US$"}};
        for (String[] m : monedas) {
            IdMoneda id = new IdMoneda();
            id.setOp(1);
            id.setNombre(m[0]);
            id.setNom_abreviatura(m[1]);
            id.setCod_usuario(1);
            System.out.println("Insertar " + m[0] + ": " + new clsMoneda().Insertar(id));
        }
        IdMoneda filtro = new IdMoneda();
        filtro.setCondicion("order by iddivisa");
        ListTableModel divisas = new clsMoneda().Seleccionar(filtro);
        // getRowCount bounds the loop, so an empty result prints nothing.
        for (int i = 0; i < divisas.getRowCount(); i++) {
            System.out.println(divisas.getValueAt(i, 0) + " | " + divisas.getValueAt(i, 1) + " | " + divisas.getValueAt(i, 2));
        }
    }
}
