/*
 * Queries a list of items from a service looked up once at construction. When no service is
 * registered, it returns a new empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RemoteListHolder {
    public final ListService service = (ListService) ServiceRegistry.get(ListService.class);

    public List queryItems(String page, int limit) {
        ListService service = this.service;
        return service == null ? new ArrayList<>() : service.query(page, limit);
    }
}
