/*
 * Carries a menu item's values between screens and their data classes as plain properties, with no
 * logic beyond getting and setting them.
 */
package milabex.layeridentidad.sistema;

/** The values that clsItemMenu, clsPermisos send and read. */
public class IdItemMenu {
    private String condicion;
    private String fk_codmenu;
    /**
     * Order is kept as a String, so if it is compared as text, "10" comes before "9".
     */
    private String item_orden;
    private String menu;
    private int op;
    /**
     * The getters and setters of the p-prefixed fields keep the lower-case p, as in
     * getpDescripcion and setpDescripcion.
     */
    private String pDescripcion;
    private String pEvento;
    private String pIdItem;
    private String pIdMenu;
    /**
     * Primitive boolean, false until set; its getter is isMenu_item.
     */
    private boolean menu_item;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getFk_codmenu() {
        return fk_codmenu;
    }

    public void setFk_codmenu(String fk_codmenu) {
        this.fk_codmenu = fk_codmenu;
    }

    public String getItem_orden() {
        return item_orden;
    }

    public void setItem_orden(String item_orden) {
        this.item_orden = item_orden;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getpDescripcion() {
        return pDescripcion;
    }

    public void setpDescripcion(String pDescripcion) {
        this.pDescripcion = pDescripcion;
    }

    public String getpEvento() {
        return pEvento;
    }

    public void setpEvento(String pEvento) {
        this.pEvento = pEvento;
    }

    public String getpIdItem() {
        return pIdItem;
    }

    public void setpIdItem(String pIdItem) {
        this.pIdItem = pIdItem;
    }

    public String getpIdMenu() {
        return pIdMenu;
    }

    public void setpIdMenu(String pIdMenu) {
        this.pIdMenu = pIdMenu;
    }

    public boolean isMenu_item() {
        return menu_item;
    }

    public void setMenu_item(boolean menu_item) {
        this.menu_item = menu_item;
    }
}
