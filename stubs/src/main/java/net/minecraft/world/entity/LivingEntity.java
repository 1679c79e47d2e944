// Stand-in for Minecraft's LivingEntity: health, being hurt, healing and sleeping.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public int hurtTime;
    private float health;
    private boolean sleeping;

    protected LivingEntity(Level level) {
        super(level);
        this.health = getMaxHealth();
    }

    public void tick() {
        if (hurtTime > 0) hurtTime--;
    }

    /**
     * The full amount lands here, with none of the armour, invulnerability or death handling that
     * Minecraft applies.
     */
    public void hurt(Entity attacker, float amount) {
        health = Math.max(0, health - amount);
        hurtTime = 10;
    }

    public void heal(float amount) {
        health = Math.min(getMaxHealth(), health + amount);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return 20.0f;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void startSleeping() {
        sleeping = true;
    }
}
