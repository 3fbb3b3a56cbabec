-- SAML identity-provider settings of the sign-in stand-in; the auth UI reads the newest row, and
-- SAML sign-in counts as configured while a row exists.
CREATE TABLE IF NOT EXISTS rbac_saml_config (
  id serial PRIMARY KEY,
  idp_entity_id text NOT NULL,
  idp_sso_url text NOT NULL,
  idp_certificate text NOT NULL,
  sp_entity_id text NOT NULL
)
