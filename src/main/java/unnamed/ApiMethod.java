/*
 * Turns one reflected service-interface method into a callable object. It parses the method's
 * request description, rejects return types that cannot be resolved or that are void, then
 * delegates creation to HttpApiMethod.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ApiMethod {
  public static ApiMethod parseAnnotations(
      RetrofitConfig retrofit, Class<?> service, Method method) {
    // Request parsing runs first, so its errors surface before the return-type checks.
    RequestTemplate requestFactory = RequestTemplate.parse(retrofit, service, method);

    Type returnType = method.getGenericReturnType();
    if (ServiceUtils.hasUnresolvableType(returnType)) {
      throw ServiceUtils.methodError(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    if (returnType == void.class) {
      throw ServiceUtils.methodError(method, "Service methods cannot return void.");
    }

    return HttpApiMethod.create(retrofit, method, requestFactory);
  }

  public abstract Object invoke(Object proxy, Object[] args);
}
