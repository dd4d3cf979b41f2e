/*
 * Checks that an amount in IdSistema is turned into Spanish words with the cents as a fraction of
 * 100, through both f_numeros_letras and numeros_letras.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.layeridentidad.sistema.IdSistema;

class clsSistemaTest {

    private static IdSistema monto(String m) {
        IdSistema id = new IdSistema();
        // Both amount fields get the same text so the helper serves either conversion method.
        id.setMonto_tot(m);
        id.setImporteTotal(m);
        return id;
    }

    @Test
    void numerosEnLetras() {
        assertEquals("MIL DOSCIENTOS TREINTA Y CUATRO CON 50/100", new clsSistema().f_numeros_letras(monto("1234.50")));
        assertEquals("VEINTIUN MIL CIEN CON 05/100", new clsSistema().numeros_letras(monto("21100.05")));
        // 1000501 gives UN MILLON followed by QUINIENTOS UNO, and no decimals gives 00/100.
        assertEquals("UN MILLON QUINIENTOS UNO CON 00/100", new clsSistema().f_numeros_letras(monto("1000501")));
    }
}
