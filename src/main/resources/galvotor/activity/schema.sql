-- Activity service schema. Idempotent: safe to run on every start and by concurrent runs.
BEGIN;
DO $$ BEGIN PERFORM pg_advisory_xact_lock(7201); END $$;

CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE IF NOT EXISTS commits (
  id UUID PRIMARY KEY DEFAULT gen_random_uuid(),
  service_id TEXT NOT NULL,
  subject_type TEXT,
  subject_id TEXT,
  subject_name TEXT,
  objects JSONB NOT NULL DEFAULT '[]',
  timestamp TIMESTAMPTZ NOT NULL DEFAULT now(),
  created_at TIMESTAMPTZ NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS events (
  id BIGSERIAL PRIMARY KEY,
  commit_id UUID NOT NULL REFERENCES commits (id) ON DELETE CASCADE,
  type TEXT,
  what TEXT,
  description TEXT,
  message TEXT
);
CREATE INDEX IF NOT EXISTS events_commit_id_idx ON events (commit_id);

-- NULL event_types, object_type, object_id, subject_type or subject_id match anything.
CREATE TABLE IF NOT EXISTS activity_subscriptions (
  id UUID PRIMARY KEY DEFAULT gen_random_uuid(),
  service_id TEXT NOT NULL,
  subject_type TEXT,
  subject_id TEXT,
  object_type TEXT,
  object_id TEXT,
  event_types JSONB,
  callback_url TEXT NOT NULL,
  secret BYTEA NOT NULL,
  enabled BOOLEAN NOT NULL DEFAULT TRUE,
  delivery_failing BOOLEAN NOT NULL DEFAULT FALSE,
  created_at TIMESTAMPTZ NOT NULL DEFAULT now(),
  updated_at TIMESTAMPTZ NOT NULL DEFAULT now()
);
CREATE INDEX IF NOT EXISTS activity_subscriptions_service_idx ON activity_subscriptions (service_id);
CREATE INDEX IF NOT EXISTS activity_subscriptions_event_types_idx ON activity_subscriptions USING GIN (event_types);

CREATE TABLE IF NOT EXISTS activity_callback_deliveries (
  id UUID PRIMARY KEY,
  event_commit_id UUID NOT NULL,
  subscription_id UUID NOT NULL REFERENCES activity_subscriptions (id) ON DELETE CASCADE,
  payload TEXT NOT NULL,
  status TEXT NOT NULL DEFAULT 'pending' CHECK (status IN ('pending', 'delivered', 'failed')),
  attempts INTEGER NOT NULL DEFAULT 0,
  created_at TIMESTAMPTZ NOT NULL DEFAULT now(),
  updated_at TIMESTAMPTZ NOT NULL DEFAULT now()
);
CREATE INDEX IF NOT EXISTS activity_callback_deliveries_status_updated_idx
  ON activity_callback_deliveries (status, updated_at);
CREATE INDEX IF NOT EXISTS activity_callback_deliveries_subscription_idx
  ON activity_callback_deliveries (subscription_id);

COMMIT;
