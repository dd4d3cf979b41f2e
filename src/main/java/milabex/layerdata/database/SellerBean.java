/*
 * Declares only a private method with an empty body.
 */
package milabex.layerdata.database;

public class SellerBean {

      private void demo(){
        }

}
