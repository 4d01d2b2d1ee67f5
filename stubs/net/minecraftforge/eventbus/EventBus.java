// Stand-in for Forge.
package net.minecraftforge.eventbus;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
public class EventBus
{
	private final Map<Method, Object> listeners = new HashMap<> ();
	public void register (Object target)
	{
		for (Method m : target.getClass ().getDeclaredMethods ())
		{
			OnlyIn onlyIn = m.getAnnotation (OnlyIn.class);
			if (m.isAnnotationPresent (SubscribeEvent.class) && (onlyIn == null || onlyIn.value () == net.minecraftforge.fml.Host.dist)) { m.setAccessible (true); listeners.put (m, target); }
		}
	}
	public void post (Object event)
	{
		// Listeners run in HashMap order, not Forge's priority and registration order.
		listeners.forEach ((m, target) -> { if (m.getParameterTypes ()[0].isInstance (event)) try { m.invoke (target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException (e.getCause ()); } });
	}
}
