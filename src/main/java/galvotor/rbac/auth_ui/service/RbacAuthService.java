package galvotor.rbac.auth_ui.service;

/** The RbacAuthService protocol: it declares no methods; the auth UI service instance implements it. */
public interface RbacAuthService {
}
