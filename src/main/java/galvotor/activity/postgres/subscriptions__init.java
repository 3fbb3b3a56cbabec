/*
 * Sets up a Clojure namespace whose var docs describe webhook subscriptions and callback
 * deliveries kept in Postgres, and does so the first time this class is initialized. __init0 fills
 * the static fields with the in-ns var, two namespace symbols, twelve namespace vars and one
 * metadata map per var. The static block then calls load, which switches into the namespace, runs
 * the loading and transaction callables, and binds each var's root to a keyword or function
 * instance. The two methods share these fields, so __init0 must run before load.
 */
package galvotor.activity.postgres;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * All members are static: the class exists for its static initializer and the two methods that it
 * calls in a fixed order.
 */
public class subscriptions__init {
	/**
	 * The clojure.core/in-ns var; load calls its root function with nsSymbol so that this
	 * namespace is current before any var is bound.
	 */
	public static Var inNsVar;
				   
						   
						   
						   /**
						    * Holds a Symbol, typed as AFn because Symbol extends AFn; it names the
						    * namespace that load switches into.
						    */
						   public static AFn nsSymbol;
														  
								  
								  
								  
								  /**
								   * Used only in the equality test in load, so the transaction
								   * step is skipped only if the namespace being loaded is
								   * clojure.core itself.
								   */
								  public static AFn clojureCoreSymbol;
																		
													
													/**
													 * The only var in this namespace whose root is a
													 * keyword and not a function instance.
													 */
													public static Var deliveryPurgeJobGroupVar;
							/**
							 * Each ...Meta field holds the map that load installs on the matching
							 * Var with setMeta; the fields are typed AFn and cast to
							 * IPersistentMap at that point.
							 */
							public static AFn deliveryPurgeJobGroupMeta;
																																							 
																																			
																																			
																																			
																																			 
																								 
																								 
																								 
																								 /**
																								  * An unqualified keyword with the same name as the
																								  * var; load binds it as the root of
																								  * deliveryPurgeJobGroupVar.
																								  */
																								 public static Keyword deliveryPurgeJobGroupValue;
						
																												
													/**
													 * A private var holding a one-argument function
													 * (row); it is bound second, before the five
													 * callables that follow it in load.
													 */
													public static Var parseEventTypesVar;
																																																																								 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 
																												 /**
																												  * Contains :private true, which makes other
																												  * namespaces unable to refer to the var by ordinary
																												  * symbol resolution.
																												  */
																												 public static AFn parseEventTypesMeta;
					
																												
													/**
													 * Public var; its function takes db plus optional
													 * keyword arguments.
													 */
													public static Var listSubscriptionsVar;
													public static AFn listSubscriptionsMeta;
																		
													
													/**
													 * A private two-argument var; its doc describes
													 * building a HoneySQL WHERE clause over the
													 * event_types column.
													 */
													public static Var eventTypesFilterVar;
																																																																							 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 /**
																			  * Like parseEventTypesMeta, marked :private, and it
																			  * also carries a :doc entry.
																			  */
																			 public static AFn eventTypesFilterMeta;
						
																												
													/**
													 * Public var whose function takes seven positional
													 * parameters, the longest arglist in this namespace.
													 */
													public static Var findMatchingSubscriptionsBatchVar;
																																																																																															   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   
																											   /**
																											    * Its :doc describes the matching rules and the
																											    * per-event cap on returned subscriptions.
																											    */
																											   public static AFn findMatchingSubscriptionsBatchMeta;
					
																												
													/**
													 * Each of the next four vars takes db and a delivery
													 * id, except this one, which takes five parameters.
													 */
													public static Var insertPendingDeliveryVar;
													public static AFn insertPendingDeliveryMeta;
																		
													
													/**
													 * The doc relies on a status='pending' guard, so a
													 * second call for the same delivery affects no rows.
													 */
													public static Var markDeliveryDeliveredVar;
													public static AFn markDeliveryDeliveredMeta;
																		
													
													/**
													 * The doc describes the same pending-only guard as
													 * mark-delivery-delivered!.
													 */
													public static Var markDeliveryFailedVar;
													public static AFn markDeliveryFailedMeta;
																		
													
													/**
													 * The doc states that the counter is not used as a
													 * cap and is kept only for observation.
													 */
													public static Var incrementDeliveryAttemptsVar;
													public static AFn incrementDeliveryAttemptsMeta;
																		
													
													/**
													 * Takes only db; the doc describes a fixed row limit
													 * and replay of pending rows at startup.
													 */
													public static Var getPendingDeliveriesVar;
																																																													  
																	  
																	  
																	  
																	  
																	  
																	  
																	  /**
																	   * The metadata has no :private key, so this var is
																	   * public.
																	   */
																	  public static AFn getPendingDeliveriesMeta;
					
																												
													/**
													 * Takes db and an age in milliseconds; the doc
													 * describes recovery of stuck pending rows by a
													 * periodic job.
													 */
													public static Var getOverduePendingDeliveriesVar;
																																																																							 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 
																			 /**
																			  * Its :doc explains why updated_at, not created_at,
																			  * is the filter column.
																			  */
																			 public static AFn getOverduePendingDeliveriesMeta;
					
																												
													/**
													 * The last var bound by load; it takes db and a
													 * retention period in days.
													 */
													public static Var purgeOldDeliveriesVar;
													/**
													 * Public, with a :doc entry and source position
													 * only.
													 */
													public static AFn purgeOldDeliveriesMeta;
																		
	
	
	static{
		// Must come first: load reads inNsVar, nsSymbol and every var and metadata field, and each
		// of these is null until __init0 assigns it.
		__init0();
		// Pushes thread bindings that include the class loader of this class, so that loading
		// resolves through it; the matching pop is in the finally block.
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.activity.postgres.subscriptions__init").getClassLoader());
		try{
		// Any throwable from load leaves the static initializer after the finally block has run;
		// the JVM wraps a non-Error throwable in ExceptionInInitializerError, and the class is
		// then unusable.
		load();
		} finally {
			// Pops the bindings pushed just above, on success or failure, so the initializing
			// thread does not keep this namespace's bindings.
			Var.popThreadBindings();
		}
	}
	/**
	 * Public so that it can be run again; each call re-enters the namespace and rebinds every
	 * root, replacing previous values.
	 */
	public static void load(){
		// A single try covers every step, so the first failure stops the remaining bindings and
		// later vars stay unbound.
		try{
			((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
			// Runs only after in-ns has made this namespace current, so it executes with this
			// namespace in place.
			new subscriptions$loading__6814__auto____3000().invoke();
			// nsSymbol names this namespace and is never equal to clojure.core, so the callable
			// always runs inside an STM transaction here.
			if(!nsSymbol.equals(clojureCoreSymbol))
				LockingTransaction.runInTransaction((Callable)(new subscriptions$fn__9397()));
			{
				
																					 // Each block uses the same order: set the metadata,
																					 // then bind the root, so the var already carries its
																					 // :private, :arglists or :doc entries when its value
																					 // appears. setMeta replaces the var's whole metadata
																					 // map.
																					 Var v = deliveryPurgeJobGroupVar;
																					v.setMeta((IPersistentMap)deliveryPurgeJobGroupMeta);
																					v.bindRoot(deliveryPurgeJobGroupValue);
																				
			}
			{
				
																												 Var v = parseEventTypesVar;
																												 v.setMeta((IPersistentMap)parseEventTypesMeta);
																												 // A fresh function instance; bindRoot replaces any
																												 // root left from an earlier load.
																												 v.bindRoot(new subscriptions$parse_event_types());
																												
			}
			// These five callables run after parse-event-types has its root and before
			// list-subscriptions has one, so any lookup they make sees that state.
			new subscriptions$fn__9416().invoke();
			new subscriptions$fn__9441().invoke();
			new subscriptions$fn__9465().invoke();
			new subscriptions$fn__9489().invoke();
			new subscriptions$fn__9513().invoke();
			{
				
																					 // Bound only after the five callables above have
																					 // run.
																					 Var v = listSubscriptionsVar;
																					v.setMeta((IPersistentMap)listSubscriptionsMeta);
																					v.bindRoot(new subscriptions$list_subscriptions());
																				
			}
			// Runs after list-subscriptions is bound and before event-types-filter and the later
			// vars are.
			new subscriptions$fn__9541().invoke();
			{
				
																														 // The private helper is bound before
																														 // find-matching-subscriptions-batch; no callable
																														 // runs between these two bindings.
																														 Var v = eventTypesFilterVar;
																														 v.setMeta((IPersistentMap)eventTypesFilterMeta);
																														 v.bindRoot(new subscriptions$event_types_filter());
																														
			}
			{
				
																																								 // From here to the end, bindings follow one another
																																								 // with no callable in between.
																																								 Var v = findMatchingSubscriptionsBatchVar;
																																								 v.setMeta((IPersistentMap)findMatchingSubscriptionsBatchMeta);
																																								 v.bindRoot(new subscriptions$find_matching_subscriptions_batch());
																																								
			}
			{
				
																										 // The doc requires the caller to run this inside the
																										 // event commit's transaction and to pass UUID ids.
																										 Var v = insertPendingDeliveryVar;
																										 v.setMeta((IPersistentMap)insertPendingDeliveryMeta);
																										 v.bindRoot(new subscriptions$insert_pending_delivery_BANG_());
																										
			}
			{
				
																											 // Bound before the failed and attempts vars; the doc
																											 // says all three share the pending-only guard.
																											 Var v = markDeliveryDeliveredVar;
																											 v.setMeta((IPersistentMap)markDeliveryDeliveredMeta);
																											 v.bindRoot(new subscriptions$mark_delivery_delivered_BANG_());
																											
			}
			{
				
																										 Var v = markDeliveryFailedVar;
																										 v.setMeta((IPersistentMap)markDeliveryFailedMeta);
																										 v.bindRoot(new subscriptions$mark_delivery_failed_BANG_());
																										
			}
			{
				
																													 Var v = incrementDeliveryAttemptsVar;
																													 v.setMeta((IPersistentMap)incrementDeliveryAttemptsMeta);
																													 v.bindRoot(new subscriptions$increment_delivery_attempts_BANG_());
																													
			}
			{
				
																											   // Both delivery queries are bound here, after the
																											   // state-changing functions.
																											   Var v = getPendingDeliveriesVar;
																											  v.setMeta((IPersistentMap)getPendingDeliveriesMeta);
																											  v.bindRoot(new subscriptions$get_pending_deliveries());
																											 
			}
			{
				
																																								 Var v = getOverduePendingDeliveriesVar;
																																								 v.setMeta((IPersistentMap)getOverduePendingDeliveriesMeta);
																																								 v.bindRoot(new subscriptions$get_overdue_pending_deliveries());
																																								
			}
			{
				
																										 // The last step of load; when it returns, every var
																										 // that __init0 created has a root.
																										 Var v = purgeOldDeliveriesVar;
																										 v.setMeta((IPersistentMap)purgeOldDeliveriesMeta);
																										 v.bindRoot(new subscriptions$purge_old_deliveries_BANG_());
																										
			}
		} catch(Throwable t){
			// sneakyThrow rethrows the same throwable without wrapping it, so checked exceptions
			// from the invoked functions leave load even though load declares none.
			throw Util.sneakyThrow(t);
		}

	}
	
	/**
	 * Called once from the static block. RT.var interns each var by namespace and name, creating
	 * it unbound if it is absent, and each metadata map is built from persistent maps, lists and
	 * vectors.
	 */
	public static void __init0(){
																																									 // Resolves the existing clojure.core/in-ns var; its
																																									 // root is read later in load, not here.
																																									 inNsVar = ((Var)RT.var("clojure.core", "in-ns"));
													
													 // The null namespace argument gives a plain,
													 // unqualified symbol for the namespace name.
													 nsSymbol = (AFn)Symbol.intern(null, "galvotor.activity.postgres.subscriptions")
													;
													
													 // Built only for the comparison in load.
													 clojureCoreSymbol = (AFn)Symbol.intern(null, "clojure.core")
													;
													
													
													// Interning creates the namespace if needed, and the
													// var stays unbound until load calls bindRoot.
													deliveryPurgeJobGroupVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "delivery-purge-job-group"))
													;
					 // Holds only :line, :column and :file; without :private the var is public.
					 deliveryPurgeJobGroupMeta = (AFn)RT.map(RT.keyword(null, "line"), 13, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
														// Keywords are interned, so any later lookup of this
														// name returns the same instance and an identity
														// comparison with it succeeds.
														deliveryPurgeJobGroupValue =  (Keyword)RT.keyword(null, "delivery-purge-job-group");
				
													
													parseEventTypesVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "parse-event-types"))
													;
					 // :arglists is a list that holds one vector, [row], so callers pass exactly
					 // one argument.
					 parseEventTypesMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "row"))
					 }))
														, RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													listSubscriptionsVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "list-subscriptions"))
													;
					 // The arglist [db & {:keys [service-id]}] takes keyword arguments after db:
					 // (list-subscriptions db :service-id 42) binds service-id to 42, and leaving
					 // it out binds nil.
					 listSubscriptionsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "&"), 
						 RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "service-id"))))
					 }))
														, RT.keyword(null, "line"), 87, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													eventTypesFilterVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "event-types-filter"))
													;
					 // Per the doc, with what-values empty only rows whose event_types is NULL
					 // match; with what-values ["a" "b"], rows whose event_types array contains
					 // "a" or "b" also match.
					 eventTypesFilterMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "base"), Symbol.intern(null, "what-values"))
					 }))
														, RT.keyword(null, "doc"), "Build the HoneySQL event_types WHERE clause for the given what-values set.\n\n   When what-values is non-empty: match subscriptions with NULL event_types (wildcard)\n   OR subscriptions whose event_types JSONB array contains any of the what values.\n\n   When what-values is empty (v1 events that carry no :what field): only wildcard\n   subscriptions (NULL event_types) fire. Subscriptions registered with an explicit\n   event_types filter do not fire because there is no :what value to compare against.\n\n   The ?| operator (rendered as ??| in JDBC-parameterized SQL) is the JSONB 'any\n   element exists' operator. For a JSONB array column it returns true when at least\n   one element of the right-hand text[] appears as a top-level element of the array.\n   This replaces the previous approach of emitting one correlated EXISTS subquery per\n   what-value: a single ?| predicate is evaluated in one GIN index probe rather than\n   N sequential subquery executions, which is materially faster when an event carries\n   many distinct :what values and the subscriptions table is large."
														, RT.keyword(null, "line"), 131, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													findMatchingSubscriptionsBatchVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "find-matching-subscriptions-batch"))
													;
					 // Seven parameters in one vector built with RT.vector; it has the same shape
					 // as the one-vector arglists built with Tuple.create elsewhere.
					 findMatchingSubscriptionsBatchMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										RT.vector(Symbol.intern(null, "db"), Symbol.intern(null, "service-id"), Symbol.intern(null, "subject-type"), Symbol.intern(null, "subject-id"), Symbol.intern(null, "query-objects"), Symbol.intern(null, "what-values"), Symbol.intern(null, "max-subscriptions"))
					 }))
														, RT.keyword(null, "doc"), "Return all enabled subscriptions matching the event in a single query.\n   query-objects is a collection of {:type t :id i} maps. A nil :type entry is a sentinel\n   meaning the event carries no object data; in that case only subscriptions with\n   NULL object_type (wildcards) match \u2014 subscriptions filtered to a specific object_type\n   will not fire, because there is no object to compare against.\n   For events with actual objects, subscriptions with NULL object_type also fire (wildcard),\n   and subscriptions with an explicit object_type fire when their (object_type, object_id)\n   matches any event object (NULL object_id is a type-level wildcard).\n   The secret is not included \u2014 callers fetch it lazily via get-subscription-for-delivery.\n   At most max-subscriptions matching subscriptions are returned per event commit. If this\n   limit is reached a warning is logged and the excess subscriptions are skipped for that\n   event. The requeue job does not recover skipped rows because no delivery row is ever\n   inserted for them. The limit is configurable via :callback-max-subscriptions-per-event\n   in the activity service config (default 500)."
														, RT.keyword(null, "line"), 156, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													insertPendingDeliveryVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "insert-pending-delivery!"))
													;
					 // Takes five positional parameters: db, the two ids, subscription-id and
					 // payload.
					 insertPendingDeliveryMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "delivery-id"), Symbol.intern(null, "event-commit-id"), Symbol.intern(null, "subscription-id"), Symbol.intern(null, "payload"))
					 }))
														, RT.keyword(null, "doc"), "Insert a pending delivery row inside the same transaction as the event commit.\n   delivery-id and commit-id must be java.util.UUID values."
														, RT.keyword(null, "line"), 207, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													markDeliveryDeliveredVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "mark-delivery-delivered!"))
													;
					 // Per the doc, when two tasks race on one delivery id, one UPDATE changes the
					 // row and the other affects zero rows.
					 markDeliveryDeliveredMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "delivery-id"))
					 }))
														, RT.keyword(null, "doc"), "Mark a delivery row as successfully delivered. The WHERE status='pending' guard\n   makes this idempotent: if the requeue job or startup replay submits a duplicate\n   task that races with the original, only one will win the UPDATE and the other\n   will see zero rows affected, preventing double delivery."
														, RT.keyword(null, "line"), 220, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													markDeliveryFailedVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "mark-delivery-failed!"))
													;
					 // The same shape as mark-delivery-delivered!: db and delivery-id, with the
					 // same pending-only guard.
					 markDeliveryFailedMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "delivery-id"))
					 }))
														, RT.keyword(null, "doc"), "Mark a delivery row as permanently failed (all retry attempts exhausted).\n   The WHERE status='pending' guard makes this idempotent for the same reason\n   as mark-delivery-delivered! \u2014 duplicate tasks self-defuse without error."
														, RT.keyword(null, "line"), 233, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													incrementDeliveryAttemptsVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "increment-delivery-attempts!"))
													;
					 // Per the doc, the increment is a no-op once the row is no longer pending, so
					 // it never counts work done after completion.
					 incrementDeliveryAttemptsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "delivery-id"))
					 }))
														, RT.keyword(null, "doc"), "Increment the attempts counter for a delivery row. The counter tracks\n   task-level delivery submissions \u2014 it is incremented once per\n   submit-delivery-task! invocation, not once per HTTP retry call within\n   a task. A delivery re-submitted by the requeue job or startup replay\n   will increment the counter again. Nothing reads this value to enforce\n   a hard cap; it exists for operational observability only.\n\n   The WHERE status='pending' guard matches mark-delivery-delivered! and\n   mark-delivery-failed!: if a racing task already completed this delivery\n   the increment is a no-op, keeping the attempts counter consistent with\n   the number of in-flight task executions rather than racing updates."
														, RT.keyword(null, "line"), 245, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
														 getPendingDeliveriesVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "get-pending-deliveries"))
														;
						 // Per the doc, with 1500 pending rows this returns 1000, and the rest are
						 // left to the requeue job.
						 getPendingDeliveriesMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"))
						 }))
														, RT.keyword(null, "doc"), "Return up to 1000 pending delivery rows joined to their subscription for\n   callback_url and delivery_failing. Used at startup to replay deliveries that\n   survived a crash. The LIMIT prevents an unbounded result set on instances\n   with a large backlog; rows beyond the limit are picked up by the requeue job.\n\n   Uses INNER JOIN: activity_callback_deliveries.subscription_id is defined as\n   ON DELETE CASCADE, so delivery rows are removed when their subscription is\n   deleted and orphaned rows cannot exist."
														, RT.keyword(null, "line"), 265, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													getOverduePendingDeliveriesVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "get-overdue-pending-deliveries"))
													;
					 // For example, age-ms 60000 selects pending rows whose updated_at is more
					 // than one minute old, capped at 1000 rows.
					 getOverduePendingDeliveriesMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "age-ms"))
					 }))
														, RT.keyword(null, "doc"), "Return up to 1000 pending delivery rows whose updated_at is older than age-ms\n   milliseconds. Used by the periodic requeue job to recover deliveries that were\n   dropped by the executor's bounded queue under sustained high load without a\n   service restart. Filtering on updated_at (not created_at) reduces (but does not\n   eliminate) duplicate requeuing: updated_at is bumped once per task submission\n   via increment-delivery-attempts!, not on each per-attempt retry. A task that\n   runs longer than age-ms (e.g. multiple retries with backoff) can still be\n   requeued while in-flight, producing an extra HTTP attempt. This is consistent\n   with the at-least-once delivery guarantee. The LIMIT prevents re-submitting an\n   unbounded backlog in one shot.\n\n   Uses INNER JOIN: activity_callback_deliveries.subscription_id is defined as\n   ON DELETE CASCADE, so delivery rows are removed when their subscription is\n   deleted and orphaned rows cannot exist."
														, RT.keyword(null, "line"), 284, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
													
													purgeOldDeliveriesVar = ((Var)RT.var("galvotor.activity.postgres.subscriptions", "purge-old-deliveries!"))
													;
					 // Per the doc, only delivered and failed rows older than retention-days are
					 // deleted, and pending rows always remain.
					 purgeOldDeliveriesMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
										Tuple.create(Symbol.intern(null, "db"), Symbol.intern(null, "retention-days"))
					 }))
														, RT.keyword(null, "doc"), "Delete delivered and failed delivery rows older than retention-days.\n   Pending rows are never purged \u2014 they are replayed at startup."
														, RT.keyword(null, "line"), 311, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/activity/postgres/subscriptions.clj")
																																									;
														
							}
	
}
